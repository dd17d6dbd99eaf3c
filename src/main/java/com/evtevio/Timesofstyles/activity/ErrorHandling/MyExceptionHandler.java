package com.evtevio.Timesofstyles.activity.ErrorHandling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.evtevio.Timesofstyles.app.Config;
import com.evtevio.Timesofstyles.app.RetroClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The uncaught-exception handler every screen installs for the whole process. On a crash it sends
 * the stack trace to the store's error log (parts vid, activity = the screen's class name, error =
 * the stack trace), starts the given screen again in a fresh task, with the extras the crashed
 * screen was opened with, and ends the process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    /** How long the report may take before the screen is restarted anyway. */
    private static final long SEND_WAIT_MS = 5000;

    private final Context context;
    private final Class<?> restartClass;

    public MyExceptionHandler(Context context, Class<?> restartClass) {
        this.context = context;
        this.restartClass = restartClass;
    }

    /**
     * Used from fragments: the screen restarted is the activity the fragment is shown in.
     */
    public MyExceptionHandler(Context context) {
        this(context, context.getClass());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));

        final HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody(Config.V_ID));
        params.put("activity", toRequestBody(restartClass.getName()));
        params.put("error", toRequestBody(stackTrace.toString()));
        // The crash may be on the main thread, where Android forbids network calls, so the report
        // goes out on a thread of its own and is waited for.
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RetroClient.getApiServiceErrorLog().send(params).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sender.start();
        try {
            sender.join(SEND_WAIT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        Intent intent = new Intent(context, restartClass);
        if (context instanceof Activity) {
            intent.putExtras(((Activity) context).getIntent());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        // Only the process ends (Robolectric records the kill and goes on); the JVM is left running.
        Process.killProcess(Process.myPid());
    }

    private static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
