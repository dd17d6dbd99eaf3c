/*
 * Holds one list row as plain mutable strings that screens fill either through the setters after
 * the no-argument constructor or through the twelve-argument address constructor; adapters then
 * read them back through the getters. No field is derived from another and nothing is validated or
 * converted, so numeric values such as price, qty or remain_qty stay text and any reader doing
 * arithmetic must parse them itself.
 */
package com.evtevio.Timesofstyles.ApiModel;

/**
 * One row of the app's lists (products, cart lines, orders, addresses, coupons, deals), filled by
 * the screens from the server's answer. Every value is a string. A field a screen never sets reads
 * as "" (as in GetLoginDetail), except the picture URLs image, image2, image3 and thumb: they stay
 * null until set, because the lists load them only when not null and Picasso refuses an empty
 * path.
 */
public class ProductItem {
    /**
     * The text fields start at "" so a getter on an unfilled row returns a non-null string, but
     * each setter stores exactly what it is given, null included, so that guarantee only holds for
     * fields never set.
     */
    private String add_to_cart_id = "";
    private String address = "";
    private String address_id = "";
    private String amount = "";
    private String apply_for = "";
    private String category_id = "";
    private String category_name = "";
    private String cheked = "";
    private String city = "";
    private String color = "";
    private String country = "";
    private String coupon_amount = "";
    private String coupon_name = "";
    private String coupon_type = "";
    private String email = "";
    private String fav = "";
    private String fname = "";
    private String image;
    private String image2;
    private String image3;
    private String landmark = "";
    private String lname = "";
    private String mobile_no = "";
    private String name = "";
    private String oldprice = "";
    private String order_date = "";
    private String order_id = "";
    private String payment_type = "";
    private String pid = "";
    private String price = "";
    private String product = "";
    private String product_image = "";
    private String product_name = "";
    private String qty = "";
    private String redirect_element = "";
    private String redirect_type = "";
    private String remain_qty = "";
    private String show_status = "";
    private String size = "";
    private String size_id = "";
    private String size_name = "";
    private String state = "";
    private String thumb;
    private String zipcode = "";

    /**
     * The end of a deal, "yyyy-MM-dd HH:mm:ss"; the deal rows read it directly.
     */
    public String expirationTime = "";

    /**
     * Meant to be filled by setters afterwards; built and left untouched, it answers "" from every
     * text getter, for example getPrice() returns "" rather than null.
     */
    public ProductItem() {
    }

    /**
     * An address row, in the order the address lists pass its parts.
     */
    public ProductItem(String address_id, String address, String name, String fname, String lname,
                       String email, String mobile_no, String landmark, String city, String country,
                       String state, String zipcode) {
        // The twelve String arguments are stored positionally with no checks, so swapping two at a
        // call site (city and state, say) still compiles and silently swaps what the row shows.
        this.address_id = address_id;
        this.address = address;
        this.name = name;
        this.fname = fname;
        this.lname = lname;
        this.email = email;
        this.mobile_no = mobile_no;
        this.landmark = landmark;
        this.city = city;
        this.country = country;
        this.state = state;
        // Fields outside these twelve keep their defaults, so an address row has null picture
        // fields and "" for product fields such as price or qty.
        this.zipcode = zipcode;
    }

    public String getAdd_to_cart_id() {
        return add_to_cart_id;
    }

    public void setAdd_to_cart_id(String add_to_cart_id) {
        this.add_to_cart_id = add_to_cart_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApply_for() {
        return apply_for;
    }

    public void setApply_for(String apply_for) {
        this.apply_for = apply_for;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCheked() {
        return cheked;
    }

    public void setCheked(String cheked) {
        this.cheked = cheked;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    /**
     * Among the getters, only getImage, getImage2, getImage3 and getThumb can return null on a row
     * that was never filled; callers must check for null before using the result as a path.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    /**
     * Kept as text so a leading plus sign or leading zeros survive; stored as a number, "0123"
     * would come back as 123.
     */
    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getQty() {
        return qty;
    }

    /**
     * The quantity is text, for example "2"; totalling a cart means parsing it, and on an unfilled
     * row Integer.parseInt on the default "" throws NumberFormatException.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRedirect_element() {
        return redirect_element;
    }

    public void setRedirect_element(String redirect_element) {
        this.redirect_element = redirect_element;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    /**
     * Compare stock as numbers after parsing, not as strings: "10".compareTo("9") is negative
     * because '1' sorts before '9', which would rank 10 items below 9.
     */
    public String getRemain_qty() {
        return remain_qty;
    }

    public void setRemain_qty(String remain_qty) {
        this.remain_qty = remain_qty;
    }

    public String getShow_status() {
        return show_status;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize_id() {
        return size_id;
    }

    public void setSize_id(String size_id) {
        this.size_id = size_id;
    }

    public String getSize_name() {
        return size_name;
    }

    public void setSize_name(String size_name) {
        this.size_name = size_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Text keeps any leading zero: "01234" stays five characters, where an int would store 1234.
     */
    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Acts on the same public field the deal rows read directly; the string is not parsed here, so
     * a value not matching the documented pattern only fails where a reader parses it.
     */
    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
}
