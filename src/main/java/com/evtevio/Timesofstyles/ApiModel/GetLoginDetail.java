/*
 * Serves as the single response body type for the ApiService endpoints, mapping JSON keys onto
 * fields through Gson @SerializedName annotations. Top-level scalars are Strings, and the list
 * keys decode into the inner element types: Roles for data, pagesdata and price, Roles1 for
 * gallery_array, Roles2 for color_array, Roles3 for size_array and Roles4 for the slider and
 * banner lists. Gson matches keys to fields only, so getter names such as getUserRoles have no
 * part in decoding. An absent key leaves an outer field at its initial value, and every getter
 * hands back the stored object itself, lists included.
 */
package com.evtevio.Timesofstyles.ApiModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable, with ArrayList lists and Serializable element types, makes the whole
 * decoded graph usable with standard Java serialization; any field added here must keep that
 * property or serialization throws NotSerializableException.
 */
public class GetLoginDetail implements Serializable {

    @Expose
    @SerializedName("invoice_id")
    private String invoice_id = " ";

    /**
     * The rows under the JSON key data land in this list and are read through getUserRoles, not a
     * getter named after the key.
     */
    @SerializedName("data")
    private ArrayList<Roles> data = new ArrayList<>();

    /**
     * The top-level gallery_array key yields Roles1 entries holding image and image_lg, which is a
     * separate list from the gallery key inside each Roles row, decoded as GetGalleryDetail with
     * gallery_id and image.
     */
    @SerializedName("gallery_array")
    private ArrayList<Roles1> gallery_array = new ArrayList<>();

    @SerializedName("color_array")
    private ArrayList<Roles2> color_array = new ArrayList<>();

    @SerializedName("size_array")
    private ArrayList<Roles3> size_array = new ArrayList<>();

    /**
     * slider_array and banner1 through banner5 all share the Roles4 shape of banner, redirect_type
     * and redirect_element, so code reading one of these six lists reads the others the same way.
     */
    @SerializedName("slider_array")
    private ArrayList<Roles4> slider_array = new ArrayList<>();
    @SerializedName("pagesdata")
    private ArrayList<Roles> pagesdata = new ArrayList<>();

    @SerializedName("banner1")
    private ArrayList<Roles4> banner1 = new ArrayList<>();
    @SerializedName("banner2")
    private ArrayList<Roles4> banner2 = new ArrayList<>();
    @SerializedName("banner3")
    private ArrayList<Roles4> banner3 = new ArrayList<>();

    @SerializedName("banner4")
    private ArrayList<Roles4> banner4 = new ArrayList<>();
    @SerializedName("banner5")
    private ArrayList<Roles4> banner5 = new ArrayList<>();




    @Expose
    @SerializedName("old_amount")
    private String old_amount = " ";

    /**
     * The top-level price key is a list of whole Roles rows, while Roles.price is a single String
     * inside each row; same key name, different level and type.
     */
    @SerializedName("price")
    private ArrayList<Roles> price = new ArrayList<>();

    /**
     * Outer fields start as either "" or " " (one space), and the choice decides what an emptiness
     * check sees when a key is missing: absent count or is_size gives isEmpty() true, but absent
     * is_color or success gives " ", so isEmpty() is false and only trim().isEmpty() detects it.
     */
    @SerializedName("is_size")
    private String is_size = "";

    @SerializedName("is_color")
    private String is_color = " ";

    /**
     * The JSON key is msg; the Java name can change freely, but editing the annotation value stops
     * the server message from being read.
     */
    @SerializedName("msg")
    private String message = "";

    /**
     * success keeps the raw text the server sends, so callers compare it as a String rather than
     * as a boolean or number.
     */
    @SerializedName("success")
    private String success = " ";


    @SerializedName("count")
    private String count = "";

    /**
     * Amounts arrive as text: a body with "total_amount":"499.00" makes getTotal_amount return
     * "499.00", which must be parsed before arithmetic, and when the key is absent
     * Double.parseDouble on the " " default throws NumberFormatException.
     */
    @SerializedName("total_amount")
    private String total_amount = " ";

    /**
     * cod, semi_cod and prepaid are three independent strings; nothing in this class relates one
     * value to another, so each is read on its own.
     */
    @SerializedName("cod")
    private String cod = " ";

    @SerializedName("semi_cod")
    private String semi_cod = "";

    @SerializedName("prepaid")
    private String prepaid = " ";


    @SerializedName("dis_amount")
    private String dis_amount = "";

    /**
     * coupon_id, dis_amount and discount are separate keys with no derived link here; a discounted
     * total is not computed by this class from these values.
     */
    @SerializedName("coupon_id")
    private String coupon_id = " ";

    @Expose
    @SerializedName("discount")
    private String discount = " ";




    @SerializedName("is_premium_android")
    private String is_premium_android = "";

    @SerializedName("template_id_app")
    private String template_id_app = " ";

    @SerializedName("popup_image")
    private String popup_image = " ";


    @Expose
    @SerializedName("city")
    private String city = " ";

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getOld_amount() {
        return old_amount;
    }

    /**
     * state and ip sit between getters but are ordinary mapped fields; Gson binds by key name, not
     * by declaration position.
     */
    @Expose
    @SerializedName("state")
    private String state = " ";

    @Expose
    @SerializedName("ip")
    private String ip = " ";

    public String getDiscount() {
        return discount;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getIp() {
        return ip;
    }

    public ArrayList<Roles> getPagesdata() {
        return pagesdata;
    }

    public String getPopup_image() {
        return popup_image;
    }

    public String getIs_premium_android() {
        return is_premium_android;
    }

    public String getTemplate_id_app() {
        return template_id_app;
    }

    public ArrayList<Roles> getPrice() {
        return price;
    }

    public String getIs_size() {
        return is_size;
    }

    public String getIs_color() {
        return is_color;
    }
    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDis_amount() {
        return dis_amount;
    }

    public String getCod() {
        return cod;
    }

    public String getSemi_cod() {
        return semi_cod;
    }

    public String getPrepaid() {
        return prepaid;
    }

    public String getCount() {
        return count;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Returns the very list Gson filled, so adding or removing rows changes this response object
     * for every holder of it; copy the list first if the response is reused.
     */
    public ArrayList<Roles> getUserRoles() {
        return data;
    }

    /**
     * Yields Roles1 entries from gallery_array, not the per-row GetGalleryDetail gallery of a
     * Roles item.
     */
    public ArrayList<Roles1> getUserRolesgallery_array() {
        return gallery_array;
    }

    public ArrayList<Roles2> getUserRolescolor_array() {
        return color_array;
    }
    public ArrayList<Roles4> getBanner1() {
        return banner1;
    }

    public ArrayList<Roles4> getBanner2() {
        return banner2;
    }
    public ArrayList<Roles4> getBanner3() {
        return banner3;
    }
    public ArrayList<Roles4> getBanner4() {
        return banner4;
    }
    public ArrayList<Roles4> getBanner5() {
        return banner5;
    }


    public ArrayList<Roles4> getSlider_array() {
        return slider_array;
    }

    /**
     * Each Roles3 entry carries its own price and old_price, so per-size prices are read from this
     * list rather than from a Roles row.
     */
    public ArrayList<Roles3> getUserRolessize_array() {
        return size_array;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Roles is the one row shape behind data, pagesdata and price, so it gathers keys named for
     * users, stores, products, cart lines, addresses, orders, coupons and page content; a given
     * response fills only the keys it sends and nothing here checks which of them belong together.
     * It is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * GetLoginDetail, and serializing a row on its own also serializes that enclosing response.
     */
    public class Roles implements Serializable {

        @SerializedName("user_id")
        private String user_id = " ";
        @SerializedName("uid")
        private String uid = " ";
        @SerializedName("first_name")
        private String first_name = " ";
        @SerializedName("last_name")
        private String last_name = " ";
        @SerializedName("store_name")
        private String store_name = " ";
        @SerializedName("alt_mobile_no")
        private String alt_mobile_no = " ";
        @SerializedName("city")
        private String city = " ";
        @SerializedName("state")
        private String state = " ";
        @SerializedName("address")
        private String address = " ";
        @SerializedName("zip_code")
        private String zip_code = " ";
        @SerializedName("logo")
        private String logo = " ";
        @SerializedName("category_id")
        private String category_id = " ";
        @SerializedName("category_name")
        private String category_name = " ";
        @SerializedName("thumb")
        private String thumb = " ";
        @SerializedName("pid")
        private String pid = " ";
        @SerializedName("product_name")
        private String product_name = " ";
        @SerializedName("amount")
        private String amount = " ";
        @SerializedName("product_id")
        private String product_id = " ";
        @SerializedName("is_color")
        private String is_color = " ";
        @SerializedName("is_size")
        private String is_size = " ";
        @SerializedName("price")
        private String price = " ";
        @SerializedName("qty")
        private String qty = " ";
        @SerializedName("status")
        private String status = " ";
        @SerializedName("add_to_cart_id")
        private String add_to_cart_id = " ";
        @SerializedName("size")
        private String size = " ";
        @SerializedName("product_image")
        private String product_image = " ";
        @SerializedName("remain_qty")
        private String remain_qty = " ";
        @SerializedName("vendor_id")
        private String vendor_id = " ";
        @SerializedName("size_id")
        private String size_id = " ";
        @SerializedName("added_date")
        private String added_date = " ";
        @SerializedName("updated_date")
        private String updated_date = " ";

        /**
         * The row's gallery key maps to this package-access field, read through getGallery_array;
         * its items are GetGalleryDetail, not Roles1.
         */
        @SerializedName("gallery")
        ArrayList<GetGalleryDetail> gallery_array = new ArrayList<>();

        @SerializedName("address_id")
        private String address_id = " ";
        @SerializedName("country")
        private String country = " ";
        @SerializedName("landmark")
        private String landmark = " ";


        @SerializedName("email")
        private String email = " ";
        @SerializedName("mobile_no")
        private String mobile_no = " ";
        @SerializedName("wishlist")
        private String wishlist = " ";
        @SerializedName("order_id")
        private String order_id = " ";
        @SerializedName("wholesaler_id")
        private String wholesaler_id = " ";
        @SerializedName("group_id")
        private String group_id = " ";
        @SerializedName("order_id_unique")
        private String order_id_unique = " ";
        @SerializedName("ship_from_wholesaler")
        private String ship_from_wholesaler = " ";
        @SerializedName("order_date")
        private String order_date = " ";
        @SerializedName("show_status")
        private String show_status = " ";
        @SerializedName("courier")
        private String courier = " ";
        @SerializedName("pickup_id")
        private String pickup_id = " ";

        @SerializedName("end_date")
        private String end_date = " ";

        /**
         * The JSON key color is stored as coloro and read through getColoro; Roles2 reads the same
         * key into a field named color.
         */
        @SerializedName("color")
        private String coloro = " ";

        @SerializedName("price_id")
        private String price_id = " ";

        @SerializedName("price_name")
        private String price_name = " ";



        @SerializedName("color_count")
        private String color_count = " ";

        @SerializedName("coupon_name")
        private String coupon_name = " ";


        @SerializedName("coupon_amount")
        private String coupon_amount = " ";

        @SerializedName("payment_type")
        private String payment_type = " ";


        @SerializedName("coupon_type")
        private String coupon_type = " ";

        @SerializedName("product")
        private String product = " ";


        /**
         * description, video, cod_charge and shipping_charge are initialised to "" while the other
         * row fields are initialised to " ", so blank checks on these two groups behave
         * differently.
         */
        @SerializedName("description")
        private String description = "";

        @SerializedName("video")
        private String video = "";

        @SerializedName("store_time")
        private String store_time = " ";

        @SerializedName("hedding")
        private String hedding = " ";

        @SerializedName("url")
        private String url = " ";
        @SerializedName("old_price")
        private String old_price = " ";

        @SerializedName("favourite")
        private String favourite = " ";

        @SerializedName("apply_for")
        private String apply_for = " ";
        /**
         * cod_charge and shipping_charge are per-row strings; no total in the outer class is
         * derived from them here.
         */
        @SerializedName("cod_charge")
        private String cod_charge = "";

        @SerializedName("shipping_charge")
        private String shipping_charge = "";

        public String getShipping_charge() {
            return shipping_charge;
        }

        public String getCod_charge() {
            return cod_charge;
        }

        public String getApply_for() {
            return apply_for;
        }

        public String getFavourite() {
            return favourite;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getHedding() {
            return hedding;
        }

        public String getUrl() {
            return url;
        }

        public String getStore_time() {
            return store_time;
        }

        public String getVideo() {
            return video;
        }

        public String getDescription() {
            return description;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getProduct() {
            return product;
        }

        public String getColor_count() {
            return color_count;
        }

        public String getPrice_id() {
            return price_id;
        }

        public String getPrice_name() {
            return price_name;
        }
        public String getColoro() {
            return coloro;
        }

        public String getEnd_date() {
            return end_date;
        }





        public String getOrder_id() {
            return order_id;
        }

        public String getWholesaler_id() {
            return wholesaler_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getOrder_id_unique() {
            return order_id_unique;
        }

        public String getShip_from_wholesaler() {
            return ship_from_wholesaler;
        }


        public String getOrder_date() {
            return order_date;
        }

        public String getShow_status() {
            return show_status;
        }

        public String getCourier() {
            return courier;
        }

        public String getPickup_id() {
            return pickup_id;
        }

        public String getWishlist() {
            return wishlist;
        }



        public String getAddress_id() {
            return address_id;
        }
        public String getCountry() {
            return country;
        }



        public String getLandmark() {
            return landmark;
        }

        /**
         * Returns the live list, so edits made through it change the row itself.
         */
        public ArrayList<GetGalleryDetail> getGallery_array() { return gallery_array; }

        public String getAdd_to_cart_id() { return add_to_cart_id; }

        public String getSize() { return size; }

        public String getProduct_image() { return product_image; }

        public String getRemain_qty() { return remain_qty; }

        public String getVendor_id() { return vendor_id; }

        public String getSize_id() { return size_id; }

        public String getAdded_date() { return added_date; }

        public String getUpdated_date() { return updated_date; }

        public String getProduct_id() { return product_id; }

        public String getIs_color() { return is_color; }

        public String getIs_size() { return is_size; }

        public String getPrice() { return price; }

        public String getQty() { return qty; }

        public String getStatus() { return status; }

        public String getPid() { return pid; }

        public String getProduct_name() { return product_name; }

        public String getAmount() { return amount; }

        public String getCategory_id() { return category_id; }

        public String getCategory_name() { return category_name; }

        public String getThumb() { return thumb; }

        public String getStore_name() { return store_name; }

        public String getAlt_mobile_no() { return alt_mobile_no; }

        public String getCity() { return city; }

        public String getState() { return state; }

        public String getAddress() { return address; }

        public String getZip_code() { return zip_code; }

        public String getLogo() { return logo; }

        public String getUser_id() { return user_id; }

        public String getUid() { return uid; }

        public String getFirst_name() { return first_name; }

        public String getLast_name() { return last_name; }

        public String getEmail() { return email; }

        public String getMobile_no() { return mobile_no; }


    }

    /**
     * Roles1 pairs the image and image_lg values of one top-level gallery_array entry; like the
     * other inner types it keeps an implicit reference to its enclosing response.
     */
    public class Roles1 implements Serializable {

        @SerializedName("image")
        private String image = " ";

        @SerializedName("image_lg")
        private String image_lg = " ";

        public String getImage_lg() { return image_lg; }

        public String getImage() { return image; }
    }

    /**
     * Roles2 holds only the color key, one instance per element of color_array.
     */
    public class Roles2 implements Serializable {

        @SerializedName("color")
        private String color = " ";

        public String getColor() { return color; }

    }

    /**
     * Roles4 describes one slider or banner entry: the banner value plus redirect_type and
     * redirect_element, which callers read together as one entry.
     */
    public class Roles4 implements Serializable {

        @SerializedName("banner")
        private String banner = " ";

        @SerializedName("redirect_type")
        private String redirect_type = " ";

        @SerializedName("redirect_element")
        private String redirect_element = " ";

        public String getBanner() { return banner; }
        public String getRedirect_type() { return redirect_type; }
        public String getRedirect_element() { return redirect_element; }

    }

    /**
     * Roles3 is one entry of size_array, carrying the size identifiers and that size's own
     * quantity and prices as strings.
     */
    public class Roles3 implements Serializable {

        /**
         * qty has no initializer, unlike every other field in these types, so getQty can return
         * null and callers must check for it before use.
         */
        @SerializedName("qty")
        private String qty;

        @SerializedName("size_id")
        private String size_id = " ";

        @SerializedName("size_name")
        private String size_name = " ";

        @SerializedName("size")
        private String size = " ";

        @SerializedName("price")
        private String price = " ";

        @SerializedName("old_price")
        private String old_price = " ";




        public String getOld_price() { return old_price; }

        public String getPrice() { return price; }

        public String getQty() { return qty; }

        public String getSize() { return size; }

        public String getSize_id() { return size_id; }

        public String getSize_name() { return size_name; }



    }


}
