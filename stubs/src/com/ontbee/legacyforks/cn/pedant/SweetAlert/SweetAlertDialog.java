/*
 * Stand-in for the "legacyforks" repackaging of the sweet-alert-dialog library
 * (com.ontbee.legacyforks.cn.pedant.SweetAlert), which is not served. It hands everything on to the
 * served original, cn.pedant.sweetalert:library 1.3, whose layout holds the R.id.confirm_button and
 * R.id.cancel_button buttons the app looks up.
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    public SweetAlertDialog setConfirmClickListener(final OnSweetClickListener listener) {
        super.setConfirmClickListener(listener == null ? null : new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }
}
