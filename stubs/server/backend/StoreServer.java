/*
 * A replacement for the store's backend (the server behind the app's Retrofit interfaces in Api/).
 * The real server cannot be had, so this one stands in for it: a small HTTP server on 127.0.0.1,
 * built on the JDK's com.sun.net.httpserver and Gson. It answers every path under /store_app/ with
 * the GetLoginDetail envelope, computing each answer from the store's data (store-data.json, read
 * from the class path) and from what it keeps in memory: users, carts, wishlists, addresses, orders,
 * provisional orders, one-time codes, device ids and error reports. It also serves the images the
 * answers name (small solid-colour PNGs made in code) and the store's help pages. One-time codes and
 * new passwords are "sent" by writing a line to its log, which stands for the SMS and mail gateways.
 *
 * Start it alone with: java backend.StoreServer [port] [theme]   (port 0 = a free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StoreServer {

    // ---- The store's data, as store-data.json holds it ----

    static class Data {
        Store store;
        List<Category> categories;
        List<Size> sizes;
        List<PriceRange> price_ranges;
        List<Coupon> coupons;
        List<Zip> zip_codes;
        List<Banner> slider;
        List<Banner> banners;
        List<Deal> deals;
        List<Product> products;
    }

    static class Store {
        String vendor_id, store_name, logo, template_id_app, is_premium_android;
        List<String> vendor_ids;
        int cod_charge, shipping_charge, page_size;
        Map<String, String> payment_modes;
        String first_name, last_name, mobile_no, alt_mobile_no, email, address, city, state, zip_code;
        String store_time, popup_image;
        List<Page> pages;
    }

    static class Page {
        String hedding, slug, text;
    }

    static class Category {
        String category_id, category_name, thumb;
    }

    static class Size {
        String size_id, size_name;
    }

    static class PriceRange {
        String price_id, price_name;
        int min, max;
    }

    static class Coupon {
        String coupon_id, coupon_name, coupon_type, payment_type, product, apply_for;
        int coupon_amount, min_amount;
    }

    static class Zip {
        String zip_code, city, state;
    }

    static class Banner {
        String banner, redirect_type, redirect_element;
    }

    static class Deal {
        String pid, banner;
        int hours;
    }

    static class Product {
        String pid, name, category_id, description, video, cod;
        int sold, images;
        List<Variant> variants;
    }

    /** One colour and size of a product ("" when the product has no colours or no sizes). */
    static class Variant {
        String color, size_id;
        int price, old_price, qty;
    }

    // ---- What the server keeps in memory ----

    static class User {
        String user_id, uid, first_name, last_name, email, mobile_no, password, device_id;
    }

    static class Address {
        String address_id, uid, first_name, last_name, mobile_no, address, landmark, city, state, zip_code;
    }

    static class CartLine {
        String add_to_cart_id, uid, pid, color, size_id;
        int qty;
    }

    static class Order {
        String invoice_id, uid, date, status, payment_status, payment_gateway, transaction_id, ip, coupon_id;
        Address address;
        List<Item> items = new ArrayList<>();
        int subtotal, discount, shipping, cod_charge, total;
    }

    static class Item {
        String order_id, pid, name, color, size_id, image;
        int qty, price;
    }

    /** A refused request: answered with success "0" and the message. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    interface Route {
        Map<String, Object> answer(Map<String, String> p);
    }

    private static final int PAGE_ALL = 50;
    private static final String[] COLOUR_WORDS = {"red", "blue", "white", "black", "green", "grey", "yellow", "pink", "brown", "beige"};
    private static final Color[] COLOURS = {new Color(0xD32F2F), new Color(0x1E5AA8), new Color(0xF2F2F2), new Color(0x212121),
            new Color(0x2E7D32), new Color(0x9E9E9E), new Color(0xFBC02D), new Color(0xEC87B5), new Color(0x795548), new Color(0xE8D8B8)};

    private final Data data;
    private final String theme;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private String root;
    private String callerIp;
    private int nextId = 1000;

    private final List<User> users = new ArrayList<>();
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private final Map<String, Set<String>> wishlists = new HashMap<>();
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Order> provisionalOrders = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final List<Map<String, String>> errorReports = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, Integer> sold = new HashMap<>();
    private final Map<String, String> dealEnds = new HashMap<>();

    private StoreServer(Data data, String theme) {
        this.data = data;
        this.theme = theme != null ? theme : data.store.template_id_app;
        for (Product p : data.products) {
            sold.put(p.pid, p.sold);
            for (Variant v : p.variants) {
                stock.put(key(p.pid, v.color, v.size_id), v.qty);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (Deal d : data.deals) {
            dealEnds.put(d.pid, format.format(new Date(System.currentTimeMillis() + d.hours * 3600000L)));
        }
        addRoutes();
    }

    // ---- Public API ----

    /** Starts the server on 127.0.0.1; port 0 takes a free port, theme null keeps the data file's. */
    public static StoreServer start(int port, String theme) {
        try (InputStream in = StoreServer.class.getResourceAsStream("store-data.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StoreServer server = new StoreServer(new Gson().fromJson(reader, Data.class), theme);
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.pool = Executors.newCachedThreadPool();
            server.http.setExecutor(server.pool);
            server.http.createContext("/", server::handle);
            server.http.start();
            server.root = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
            return server;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return root + "store_app/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The lines the server logged: one-time codes, new passwords, orders, error reports. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The error-log reports received, each with the parts the app sent (vid, activity, error). */
    public synchronized List<Map<String, String>> errorReports() {
        return new ArrayList<>(errorReports);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StoreServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/store_app/")) {
                Map<String, String> parts = parseForm(ex);
                Map<String, Object> answer;
                try {
                    synchronized (this) {
                        callerIp = ex.getRemoteAddress().getAddress().getHostAddress();
                        answer = call(path.substring("/store_app/".length()), parts);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "application/json", gson.toJson(refusal("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (answer == null) {
                    send(ex, 404, "application/json", gson.toJson(refusal("Unknown path " + path)).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                boolean large = path.startsWith("/images/lg/");
                String name = path.substring(large ? "/images/lg/".length() : "/images/".length(), path.length() - 4);
                send(ex, 200, "image/png", image(name, large ? 600 : 200));
            } else if (path.startsWith("/videos/") && data.products.stream().anyMatch(p -> path.substring(1).equals(p.video))) {
                // Every product video is the same short placeholder clip (placeholder.mp4 beside this file).
                try (InputStream in = StoreServer.class.getResourceAsStream("placeholder.mp4")) {
                    send(ex, 200, "video/mp4", readAll(in));
                }
            } else if (path.startsWith("/pages/") && htmlPage(path.substring("/pages/".length())) != null) {
                send(ex, 200, "text/html; charset=utf-8", htmlPage(path.substring("/pages/".length())).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> call(String path, Map<String, String> parts) {
        Route route = routes.get(path);
        if (route == null) {
            return null;
        }
        try {
            if (parts.containsKey("vid") && !data.store.vendor_ids.contains(parts.get("vid"))) {
                throw new Refused("Unknown store " + parts.get("vid"));
            }
            return route.answer(parts);
        } catch (Refused r) {
            return refusal(r.getMessage());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The text parts of a multipart/form-data body, by name. */
    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        Map<String, String> parts = new LinkedHashMap<>();
        byte[] received = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        String body = new String(received, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            Matcher m = name.matcher(part.substring(0, headEnd));
            if (!m.find()) {
                continue;
            }
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** A solid-colour PNG; the colour follows a colour word in the name (p101-blue-1), else the name's hash. */
    private byte[] image(String name, int side) throws IOException {
        String cacheKey = name + "@" + side;
        synchronized (images) {
            if (images.containsKey(cacheKey)) {
                return images.get(cacheKey);
            }
        }
        Color colour = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f);
        for (String word : name.toLowerCase(Locale.US).split("-")) {
            for (int i = 0; i < COLOUR_WORDS.length; i++) {
                if (COLOUR_WORDS[i].equals(word)) {
                    colour = COLOURS[i];
                }
            }
        }
        BufferedImage picture = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, side, side);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        synchronized (images) {
            images.put(cacheKey, png.toByteArray());
        }
        return png.toByteArray();
    }

    /** The store's help pages (pages/<slug>) and the product pages that shares link to (pages/product/<pid>). */
    private String htmlPage(String slug) {
        String title = null;
        String text = null;
        for (Page page : data.store.pages) {
            if (page.slug.equals(slug)) {
                title = page.hedding;
                text = page.text;
            }
        }
        if (slug.startsWith("product/") && findProduct(slug.substring("product/".length())) != null) {
            Product p = findProduct(slug.substring("product/".length()));
            title = p.name;
            text = p.description + " Rs. " + cheapestVariant(p).price;
        }
        if (title == null) {
            return null;
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
                + "</p><p>" + data.store.store_name + "</p></body></html>";
    }

    private String imageUrl(String name) {
        return root + "images/" + name + ".png";
    }

    private String largeImageUrl(String name) {
        return root + "images/lg/" + name + ".png";
    }

    private void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[store] " + line);
    }

    // ---- The paths ----

    private void addRoutes() {
        // store
        routes.put("store/android_version", this::appSettings);
        routes.put("store/store_detail", this::storeDetail);
        routes.put("store/support", this::support);
        routes.put("Popup", this::popup);
        routes.put("device_id", this::deviceId);
        routes.put("get_ip", this::ip);
        routes.put("error_log", this::errorLog);
        // accounts
        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("forgot_password", this::forgotPassword);
        routes.put("mobile_login", this::mobileLogin);
        routes.put("mobile_login_otp", this::mobileLoginOtp);
        routes.put("profile/profile_info", this::profileInfo);
        routes.put("profile/profile_update", this::profileUpdate);
        routes.put("address/address_list", this::addressList);
        routes.put("address/add_address", this::addAddress);
        routes.put("address/edit_address", this::editAddress);
        routes.put("address/delete_address", this::deleteAddress);
        routes.put("zip_code_wise_data", this::zipCode);
        // catalogue
        routes.put("category/category_list", this::categories);
        routes.put("product/categorywise_products", this::categoryProducts);
        routes.put("product/all_products", this::allProducts);
        routes.put("product/search_products", this::search);
        routes.put("product/filter_options", this::filterOptions);
        routes.put("product/filter_products", this::filterProducts);
        routes.put("product/product_detail", this::productDetail);
        routes.put("product/color_wise_size", this::colorWiseSize);
        routes.put("product/discount", this::discount);
        routes.put("home/slider", this::slider);
        routes.put("home/slider_theme_two", this::slider);
        routes.put("home/slider_theme_three", this::slider);
        routes.put("home/slider_theme_four", this::slider);
        routes.put("home/deal", this::deals);
        routes.put("home/home_product", p -> productStrip(p, 0, 6));
        routes.put("home/home_product_theme_four", p -> productStrip(p, 0, 6));
        routes.put("home/home_product_theme_two_one", p -> productStrip(p, 0, 4));
        routes.put("home/home_product_theme_two_two", p -> productStrip(p, 4, 8));
        routes.put("home/bestseller_theme_two", this::bestsellers);
        // wishlist and cart
        routes.put("wishlist/wishlist_check", this::wishlistToggle);
        routes.put("wishlist/wishlist_view", this::wishlistView);
        routes.put("cart/add_to_cart", this::addToCart);
        routes.put("cart/cart_view", this::cartView);
        routes.put("cart/update_cart", this::updateCart);
        routes.put("cart/removecart", this::removeCart);
        // coupons and orders
        routes.put("coupon/coupon_list", this::couponList);
        routes.put("coupon/coupon_apply", this::couponApply);
        routes.put("coupon/coupon_apply_buynow", this::couponApplyBuyNow);
        routes.put("order/checkout_check", this::checkoutCheck);
        routes.put("order/checkout_check_buynow", this::checkoutCheckBuyNow);
        routes.put("order/order_insert", p -> orderFromCart(p, false));
        routes.put("order/order_insert_dummy", p -> orderFromCart(p, true));
        routes.put("order/order_insert_buynow", p -> orderBuyNow(p, false));
        routes.put("order/order_insert_buynow_dummy", p -> orderBuyNow(p, true));
        routes.put("order/order_view", this::orderList);
    }

    // ---- Store ----

    private Map<String, Object> appSettings(Map<String, String> p) {
        Map<String, Object> r = ok("App settings");
        r.put("template_id_app", theme);
        r.put("is_premium_android", data.store.is_premium_android);
        return r;
    }

    private Map<String, Object> storeDetail(Map<String, String> p) {
        Map<String, Object> r = ok("Store details");
        r.put("data", list(storeInfo()));
        return r;
    }

    private Map<String, Object> support(Map<String, String> p) {
        List<Object> pages = new ArrayList<>();
        for (Page page : data.store.pages) {
            pages.add(map("hedding", page.hedding, "url", root + "pages/" + page.slug));
        }
        Map<String, Object> r = ok("Support");
        r.put("data", list(storeInfo()));
        r.put("pagesdata", pages);
        return r;
    }

    private Map<String, Object> storeInfo() {
        Store s = data.store;
        return map("vendor_id", s.vendor_id, "store_name", s.store_name, "logo", imageUrl(s.logo),
                "cod_charge", str(s.cod_charge), "shipping_charge", str(s.shipping_charge),
                "first_name", s.first_name, "last_name", s.last_name, "mobile_no", s.mobile_no,
                "alt_mobile_no", s.alt_mobile_no, "email", s.email, "address", s.address, "city", s.city,
                "state", s.state, "zip_code", s.zip_code, "store_time", s.store_time);
    }

    private Map<String, Object> popup(Map<String, String> p) {
        if (data.store.popup_image == null || data.store.popup_image.isEmpty()) {
            throw new Refused("No offer right now");
        }
        Map<String, Object> r = ok("Offer");
        r.put("popup_image", imageUrl(data.store.popup_image));
        return r;
    }

    private Map<String, Object> deviceId(Map<String, String> p) {
        Map<String, String> device = new LinkedHashMap<>();
        device.put("device_id", required(p, "device_id"));
        device.put("device_from", p.containsKey("device_from") ? p.get("device_from") : "");
        if (!devices.contains(device)) {
            devices.add(device);
            log("DEVICE registered: " + device.get("device_id"));
        }
        return ok("Device registered");
    }

    private Map<String, Object> ip(Map<String, String> p) {
        Map<String, Object> r = ok("IP address");
        r.put("ip", callerIp);
        return r;
    }

    private Map<String, Object> errorLog(Map<String, String> p) {
        errorReports.add(new LinkedHashMap<>(p));
        String error = p.containsKey("error") ? p.get("error") : "";
        log("ERROR REPORT from " + p.get("activity") + ": " + error.split("\n")[0]);
        return ok("Error reported");
    }

    // ---- Accounts ----

    private Map<String, Object> register(Map<String, String> p) {
        User u = new User();
        u.first_name = required(p, "first_name");
        u.last_name = required(p, "last_name");
        u.email = required(p, "email");
        u.mobile_no = required(p, "mobile_no");
        u.password = required(p, "password");
        u.device_id = p.get("device_id");
        if (userBy(u.email) != null) {
            throw new Refused("An account with this email already exists");
        }
        if (userBy(u.mobile_no) != null) {
            throw new Refused("An account with this mobile number already exists");
        }
        u.user_id = str(users.size() + 1);
        u.uid = "U" + u.user_id;
        users.add(u);
        return ok("Registered successfully");
    }

    private Map<String, Object> login(Map<String, String> p) {
        String id = required(p, "email");
        User u = userBy(id);
        if (u == null) {
            throw new Refused("No account found for " + id);
        }
        if (!u.password.equals(required(p, "password"))) {
            throw new Refused("Incorrect password");
        }
        if (p.containsKey("device_id")) {
            u.device_id = p.get("device_id");
        }
        Map<String, Object> r = ok("Login successful");
        r.put("data", list(userInfo(u)));
        return r;
    }

    private Map<String, Object> forgotPassword(Map<String, String> p) {
        String id = required(p, "email");
        User u = userBy(id);
        if (u == null) {
            throw new Refused("No account found for " + id);
        }
        u.password = str(100000 + random.nextInt(900000));
        log("MAIL to " + u.email + ": your new " + data.store.store_name + " password is " + u.password);
        return ok("A new password has been sent to " + u.email);
    }

    private Map<String, Object> mobileLogin(Map<String, String> p) {
        String mobile = required(p, "mobile_no");
        if (userBy(mobile) == null) {
            throw new Refused("This mobile number is not registered");
        }
        String code = str(1000 + random.nextInt(9000));
        otps.put(mobile, code);
        log("SMS to " + mobile + ": your one-time code is " + code);
        return ok("OTP sent to " + mobile);
    }

    private Map<String, Object> mobileLoginOtp(Map<String, String> p) {
        String mobile = required(p, "mobile_no");
        String code = otps.get(mobile);
        if (code == null || !code.equals(required(p, "otp"))) {
            throw new Refused("Invalid OTP");
        }
        otps.remove(mobile);
        User u = userBy(mobile);
        if (p.containsKey("device_id")) {
            u.device_id = p.get("device_id");
        }
        Map<String, Object> r = ok("Login successful");
        r.put("data", list(userInfo(u)));
        return r;
    }

    private Map<String, Object> profileInfo(Map<String, String> p) {
        Map<String, Object> r = ok("Profile");
        r.put("data", list(userInfo(user(p))));
        return r;
    }

    private Map<String, Object> profileUpdate(Map<String, String> p) {
        User u = user(p);
        String email = required(p, "email");
        String mobile = required(p, "mobile_no");
        User other = userBy(email);
        if (other != null && other != u) {
            throw new Refused("An account with this email already exists");
        }
        other = userBy(mobile);
        if (other != null && other != u) {
            throw new Refused("An account with this mobile number already exists");
        }
        u.first_name = required(p, "first_name");
        u.last_name = required(p, "last_name");
        u.email = email;
        u.mobile_no = mobile;
        return ok("Profile updated successfully");
    }

    private Map<String, Object> userInfo(User u) {
        return map("user_id", u.user_id, "uid", u.uid, "first_name", u.first_name, "last_name", u.last_name,
                "email", u.email, "mobile_no", u.mobile_no);
    }

    /** The user with this email (any case) or mobile number. */
    private User userBy(String emailOrMobile) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(emailOrMobile) || u.mobile_no.equals(emailOrMobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user named by the uid part. */
    private User user(Map<String, String> p) {
        String uid = p.get("uid");
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        throw new Refused("Please login first");
    }

    private Map<String, Object> addressList(Map<String, String> p) {
        User u = user(p);
        List<Object> rows = new ArrayList<>();
        for (Address a : addressesOf(u)) {
            rows.add(map("address_id", a.address_id, "first_name", a.first_name, "last_name", a.last_name,
                    "email", u.email, "mobile_no", a.mobile_no, "address", a.address, "landmark", a.landmark,
                    "city", a.city, "state", a.state, "country", "India", "zip_code", a.zip_code));
        }
        if (rows.isEmpty()) {
            throw new Refused("No address found");
        }
        Map<String, Object> r = ok("Addresses");
        r.put("data", rows);
        return r;
    }

    private Map<String, Object> addAddress(Map<String, String> p) {
        User u = user(p);
        Address a = new Address();
        a.address_id = str(++nextId);
        a.uid = u.uid;
        fillAddress(a, p);
        addressesOf(u).add(a);
        return ok("Address added successfully");
    }

    private Map<String, Object> editAddress(Map<String, String> p) {
        User u = user(p);
        Address a = findAddress(required(p, "address_id"));
        if (a == null || !a.uid.equals(u.uid)) {
            throw new Refused("Address not found");
        }
        fillAddress(a, p);
        return ok("Address updated successfully");
    }

    private Map<String, Object> deleteAddress(Map<String, String> p) {
        Address a = findAddress(required(p, "address_id"));
        if (a == null) {
            throw new Refused("Address not found");
        }
        addresses.get(a.uid).remove(a);
        return ok("Address deleted successfully");
    }

    private void fillAddress(Address a, Map<String, String> p) {
        a.first_name = required(p, "first_name");
        a.last_name = required(p, "last_name");
        a.mobile_no = required(p, "mobile_no");
        a.address = required(p, "address");
        a.landmark = required(p, "landmark");
        a.city = required(p, "city");
        a.state = required(p, "state");
        a.zip_code = required(p, "zip_code");
    }

    private List<Address> addressesOf(User u) {
        if (!addresses.containsKey(u.uid)) {
            addresses.put(u.uid, new ArrayList<Address>());
        }
        return addresses.get(u.uid);
    }

    private Address findAddress(String addressId) {
        for (List<Address> list : addresses.values()) {
            for (Address a : list) {
                if (a.address_id.equals(addressId)) {
                    return a;
                }
            }
        }
        return null;
    }

    private Map<String, Object> zipCode(Map<String, String> p) {
        String zip = required(p, "zip_code");
        for (Zip z : data.zip_codes) {
            if (z.zip_code.equals(zip)) {
                Map<String, Object> r = ok("Zip code found");
                r.put("city", z.city);
                r.put("state", z.state);
                return r;
            }
        }
        throw new Refused("Unknown zip code " + zip);
    }

    // ---- Catalogue ----

    private Map<String, Object> categories(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Category c : data.categories) {
            rows.add(map("category_id", c.category_id, "category_name", c.category_name, "thumb", imageUrl(c.thumb)));
        }
        Map<String, Object> r = ok("Categories");
        r.put("data", rows);
        return r;
    }

    /** One page (page 0, 1, 2, ...) of a category's products; count is the number of them all. */
    private Map<String, Object> categoryProducts(Map<String, String> p) {
        String categoryId = required(p, "category_id");
        List<Product> found = new ArrayList<>();
        for (Product product : data.products) {
            if (product.category_id.equals(categoryId)) {
                found.add(product);
            }
        }
        return page(found, number(p, "page", 0) * data.store.page_size, data.store.page_size, p.get("uid"));
    }

    /** All products, 50 from the offset in the page part (0, 50, 100, ...). */
    private Map<String, Object> allProducts(Map<String, String> p) {
        return page(data.products, number(p, "page", 0), PAGE_ALL, p.get("uid"));
    }

    /** The products whose name, category and colours hold every word of the search text. */
    private Map<String, Object> search(Map<String, String> p) {
        String[] words = required(p, "search").toLowerCase(Locale.US).trim().split("\\s+");
        List<Product> found = new ArrayList<>();
        for (Product product : data.products) {
            String text = (product.name + " " + category(product.category_id).category_name + " " + colours(product))
                    .toLowerCase(Locale.US);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(product);
            }
        }
        return page(found, number(p, "page", 0) * data.store.page_size, data.store.page_size, p.get("uid"));
    }

    private Map<String, Object> page(List<Product> products, int offset, int size, String uid) {
        List<Object> rows = new ArrayList<>();
        for (int i = offset; i < products.size() && i < offset + size; i++) {
            rows.add(listItem(products.get(i), uid));
        }
        if (rows.isEmpty()) {
            throw new Refused(offset == 0 ? "No products found" : "No more products");
        }
        Map<String, Object> r = ok("Products");
        r.put("count", str(products.size()));
        r.put("data", rows);
        return r;
    }

    /** The colours, sizes and price ranges that the category's products have. */
    private Map<String, Object> filterOptions(Map<String, String> p) {
        String categoryId = required(p, "category_id");
        Set<String> colours = new LinkedHashSet<>();
        Set<String> sizes = new LinkedHashSet<>();
        Set<String> prices = new LinkedHashSet<>();
        for (Product product : data.products) {
            if (product.category_id.equals(categoryId)) {
                for (Variant v : product.variants) {
                    if (!v.color.isEmpty()) {
                        colours.add(v.color);
                    }
                    if (!v.size_id.isEmpty()) {
                        sizes.add(v.size_id);
                    }
                    for (PriceRange range : data.price_ranges) {
                        if (v.price >= range.min && v.price <= range.max) {
                            prices.add(range.price_id);
                        }
                    }
                }
            }
        }
        List<Object> colourRows = new ArrayList<>();
        for (String c : colours) {
            colourRows.add(map("color", c));
        }
        List<Object> sizeRows = new ArrayList<>();
        for (Size s : data.sizes) {
            if (sizes.contains(s.size_id)) {
                sizeRows.add(map("size_id", s.size_id, "size", s.size_name, "size_name", s.size_name));
            }
        }
        List<Object> priceRows = new ArrayList<>();
        for (PriceRange range : data.price_ranges) {
            if (prices.contains(range.price_id)) {
                priceRows.add(map("price_id", range.price_id, "price_name", range.price_name));
            }
        }
        Map<String, Object> r = ok("Filter options");
        r.put("is_color", colourRows.isEmpty() ? "0" : "1");
        r.put("is_size", sizeRows.isEmpty() ? "0" : "1");
        r.put("color_array", colourRows);
        r.put("size_array", sizeRows);
        r.put("price", priceRows);
        return r;
    }

    /**
     * The category's products that have a variant of a chosen colour, a chosen size and a price in a
     * chosen range. Each part is a comma list ("Red,Blue,"); an empty one does not restrict.
     */
    private Map<String, Object> filterProducts(Map<String, String> p) {
        String categoryId = required(p, "category_id");
        Set<String> colours = commaList(p.get("color"));
        Set<String> sizes = commaList(p.get("size_id"));
        Set<String> priceIds = commaList(p.get("price_id"));
        List<Object> rows = new ArrayList<>();
        for (Product product : data.products) {
            if (!product.category_id.equals(categoryId)) {
                continue;
            }
            for (Variant v : product.variants) {
                if ((colours.isEmpty() || colours.contains(v.color))
                        && (sizes.isEmpty() || sizes.contains(v.size_id))
                        && (priceIds.isEmpty() || inRanges(v.price, priceIds))) {
                    rows.add(listItem(product, p.get("uid")));
                    break;
                }
            }
        }
        if (rows.isEmpty()) {
            throw new Refused("No products match the chosen filter");
        }
        Map<String, Object> r = ok("Products");
        r.put("count", str(rows.size()));
        r.put("data", rows);
        return r;
    }

    private boolean inRanges(int price, Set<String> priceIds) {
        for (PriceRange range : data.price_ranges) {
            if (priceIds.contains(range.price_id) && price >= range.min && price <= range.max) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> commaList(String text) {
        Set<String> items = new LinkedHashSet<>();
        if (text != null) {
            for (String item : text.split(",")) {
                if (!item.trim().isEmpty() && !item.trim().equals("0")) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    /** The product page: data[0], and the gallery, colours and sizes of its first colour. */
    private Map<String, Object> productDetail(Map<String, String> p) {
        Product product = product(required(p, "pid"));
        List<String> colours = colours(product);
        String firstColour = colours.isEmpty() ? "" : colours.get(0);
        Variant base = cheapestVariant(product);
        int qty = 0;
        for (Variant v : product.variants) {
            qty += stock(product, v);
        }
        Map<String, Object> item = map("pid", product.pid, "product_id", product.pid, "product_name", product.name,
                "category_id", product.category_id, "category_name", category(product.category_id).category_name,
                "price", str(base.price), "old_price", str(base.old_price), "amount", str(base.price), "qty", str(qty),
                "description", product.description, "url", root + "pages/product/" + product.pid,
                "video", product.video.isEmpty() ? "" : root + product.video,
                "wishlist", isWished(p.get("uid"), product.pid) ? "1" : "0",
                "is_color", colours.isEmpty() ? "0" : "1",
                "is_size", sizesOf(product, firstColour).isEmpty() ? "0" : "1",
                "thumb", imageUrl(images(product, firstColour).get(0)));
        List<Object> colourRows = new ArrayList<>();
        for (String c : colours) {
            colourRows.add(map("color", c));
        }
        Map<String, Object> r = ok("Product details");
        r.put("data", list(item));
        r.put("gallery_array", gallery(product, firstColour));
        r.put("color_array", colourRows);
        r.put("size_array", sizeRows(product, firstColour));
        return r;
    }

    /** The gallery and the sizes of one colour of a product. */
    private Map<String, Object> colorWiseSize(Map<String, String> p) {
        Product product = product(required(p, "product_id"));
        String colour = required(p, "color");
        if (!colours(product).contains(colour)) {
            throw new Refused(product.name + " does not come in " + colour);
        }
        Map<String, Object> r = ok("Sizes");
        r.put("data", list(map("product_id", product.pid, "color", colour,
                "is_size", sizesOf(product, colour).isEmpty() ? "0" : "1")));
        r.put("gallery_array", gallery(product, colour));
        r.put("size_array", sizeRows(product, colour));
        return r;
    }

    private Map<String, Object> discount(Map<String, String> p) {
        int price = number(p, "price", 0);
        int oldPrice = number(p, "old_price", 0);
        Map<String, Object> r = ok("Discount");
        r.put("discount", str(oldPrice > price && oldPrice > 0 ? (oldPrice - price) * 100 / oldPrice : 0));
        return r;
    }

    private Map<String, Object> slider(Map<String, String> p) {
        Map<String, Object> r = ok("Slider");
        r.put("slider_array", banners(data.slider));
        for (int i = 1; i <= 5; i++) {
            r.put("banner" + i, banners(data.banners.size() >= i ? data.banners.subList(i - 1, i) : new ArrayList<Banner>()));
        }
        return r;
    }

    private List<Object> banners(List<Banner> list) {
        List<Object> rows = new ArrayList<>();
        for (Banner b : list) {
            rows.add(map("banner", imageUrl(b.banner), "redirect_type", b.redirect_type, "redirect_element", b.redirect_element));
        }
        return rows;
    }

    private Map<String, Object> deals(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Deal d : data.deals) {
            Product product = product(d.pid);
            rows.add(map("pid", d.pid, "product_name", product.name, "amount", str(cheapestVariant(product).price),
                    "thumb", imageUrl(d.banner), "end_date", dealEnds.get(d.pid)));
        }
        if (rows.isEmpty()) {
            throw new Refused("No deals right now");
        }
        Map<String, Object> r = ok("Deals");
        r.put("data", rows);
        return r;
    }

    /** Products from..to of all products: the home tiles, which the home grids skip on their first page. */
    private Map<String, Object> productStrip(Map<String, String> p, int from, int to) {
        return page(data.products.subList(from, to), 0, to - from, p.get("uid"));
    }

    private Map<String, Object> bestsellers(Map<String, String> p) {
        List<Product> products = new ArrayList<>(data.products);
        Collections.sort(products, (a, b) -> sold.get(b.pid) - sold.get(a.pid));
        return page(products, 0, 8, p.get("uid"));
    }

    /** A product as the lists show it; gallery holds the first image of each colour. */
    private Map<String, Object> listItem(Product product, String uid) {
        List<String> colours = colours(product);
        List<Object> gallery = new ArrayList<>();
        if (colours.isEmpty()) {
            for (String name : images(product, "")) {
                gallery.add(map("gallery_id", name, "image", imageUrl(name)));
            }
        }
        for (String colour : colours) {
            String name = images(product, colour).get(0);
            gallery.add(map("gallery_id", name, "image", imageUrl(name)));
        }
        Variant base = cheapestVariant(product);
        Map<String, Object> item = map("pid", product.pid, "product_id", product.pid, "product_name", product.name,
                "category_id", product.category_id, "category_name", category(product.category_id).category_name,
                "thumb", imageUrl(images(product, colours.isEmpty() ? "" : colours.get(0)).get(0)),
                "amount", str(base.price), "old_price", str(base.old_price), "color_count", str(colours.size()),
                "favourite", isWished(uid, product.pid) ? "1" : "0");
        item.put("gallery", gallery);
        return item;
    }

    private List<Object> gallery(Product product, String colour) {
        List<Object> rows = new ArrayList<>();
        for (String name : images(product, colour)) {
            rows.add(map("image", imageUrl(name), "image_lg", largeImageUrl(name)));
        }
        return rows;
    }

    private List<Object> sizeRows(Product product, String colour) {
        List<Object> rows = new ArrayList<>();
        for (Variant v : sizesOf(product, colour)) {
            String name = size(v.size_id);
            rows.add(map("size_id", v.size_id, "size_name", name, "size", name, "price", str(v.price),
                    "old_price", str(v.old_price), "qty", str(stock(product, v))));
        }
        return rows;
    }

    /** Image names of one colour of a product (p101-white-1, ...), or of the product if it has no colours. */
    private static List<String> images(Product product, String colour) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= product.images; i++) {
            names.add("p" + product.pid + (colour.isEmpty() ? "" : "-" + colour.toLowerCase(Locale.US).replace(' ', '-')) + "-" + i);
        }
        return names;
    }

    private static List<String> colours(Product product) {
        List<String> colours = new ArrayList<>();
        for (Variant v : product.variants) {
            if (!v.color.isEmpty() && !colours.contains(v.color)) {
                colours.add(v.color);
            }
        }
        return colours;
    }

    /** The variants of one colour that have a size. */
    private static List<Variant> sizesOf(Product product, String colour) {
        List<Variant> sizes = new ArrayList<>();
        for (Variant v : product.variants) {
            if (v.color.equals(colour) && !v.size_id.isEmpty()) {
                sizes.add(v);
            }
        }
        return sizes;
    }

    /** The cheapest variant: its price is the product's listed amount. */
    private static Variant cheapestVariant(Product product) {
        Variant cheapest = product.variants.get(0);
        for (Variant v : product.variants) {
            if (v.price < cheapest.price) {
                cheapest = v;
            }
        }
        return cheapest;
    }

    /** The variant of a colour and size; "0" (the app's "none") and "" both mean the product has none. */
    private static Variant variant(Product product, String colour, String sizeId) {
        String c = colour == null || colour.equals("0") ? "" : colour;
        String s = sizeId == null || sizeId.equals("0") ? "" : sizeId;
        for (Variant v : product.variants) {
            if (v.color.equals(c) && v.size_id.equals(s)) {
                return v;
            }
        }
        throw new Refused("Please choose an available colour and size of " + product.name);
    }

    private Product findProduct(String pid) {
        for (Product product : data.products) {
            if (product.pid.equals(pid)) {
                return product;
            }
        }
        return null;
    }

    private Product product(String pid) {
        Product product = findProduct(pid);
        if (product == null) {
            throw new Refused("Product not found");
        }
        return product;
    }

    private Category category(String categoryId) {
        for (Category c : data.categories) {
            if (c.category_id.equals(categoryId)) {
                return c;
            }
        }
        throw new Refused("Category not found");
    }

    private String size(String sizeId) {
        for (Size s : data.sizes) {
            if (s.size_id.equals(sizeId)) {
                return s.size_name;
            }
        }
        return sizeId;
    }

    private int stock(Product product, Variant v) {
        return stock.get(key(product.pid, v.color, v.size_id));
    }

    private static String key(String pid, String colour, String sizeId) {
        return pid + "|" + colour + "|" + sizeId;
    }

    // ---- Wishlist ----

    private boolean isWished(String uid, String pid) {
        return uid != null && wishlists.containsKey(uid) && wishlists.get(uid).contains(pid);
    }

    private Map<String, Object> wishlistToggle(Map<String, String> p) {
        User u = user(p);
        Product product = product(required(p, "pid"));
        if (!wishlists.containsKey(u.uid)) {
            wishlists.put(u.uid, new LinkedHashSet<String>());
        }
        Set<String> wished = wishlists.get(u.uid);
        if (wished.remove(product.pid)) {
            return ok(product.name + " removed from your wishlist");
        }
        wished.add(product.pid);
        return ok(product.name + " added to your wishlist");
    }

    private Map<String, Object> wishlistView(Map<String, String> p) {
        User u = user(p);
        List<Object> rows = new ArrayList<>();
        if (wishlists.containsKey(u.uid)) {
            for (String pid : wishlists.get(u.uid)) {
                rows.add(listItem(product(pid), u.uid));
            }
        }
        if (rows.isEmpty()) {
            throw new Refused("Your wishlist is empty");
        }
        Map<String, Object> r = ok("Wishlist");
        r.put("data", rows);
        return r;
    }

    // ---- Cart ----

    private List<CartLine> cartOf(User u) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine line : cart) {
            if (line.uid.equals(u.uid)) {
                lines.add(line);
            }
        }
        return lines;
    }

    private CartLine cartLine(String addToCartId) {
        for (CartLine line : cart) {
            if (line.add_to_cart_id.equals(addToCartId)) {
                return line;
            }
        }
        throw new Refused("This item is no longer in the cart");
    }

    private Map<String, Object> addToCart(Map<String, String> p) {
        User u = user(p);
        Product product = product(required(p, "product_id"));
        Variant v = variant(product, p.get("color"), p.get("size_id"));
        int qty = number(p, "qty", 1);
        if (qty < 1) {
            throw new Refused("Quantity must be at least 1");
        }
        for (CartLine line : cartOf(u)) {
            if (line.pid.equals(product.pid) && line.color.equals(v.color) && line.size_id.equals(v.size_id)) {
                checkStock(product, v, line.qty + qty);
                line.qty += qty;
                return ok(product.name + " added to your cart");
            }
        }
        checkStock(product, v, qty);
        CartLine line = new CartLine();
        line.add_to_cart_id = str(++nextId);
        line.uid = u.uid;
        line.pid = product.pid;
        line.color = v.color;
        line.size_id = v.size_id;
        line.qty = qty;
        cart.add(line);
        return ok(product.name + " added to your cart");
    }

    private void checkStock(Product product, Variant v, int qty) {
        if (qty > stock(product, v)) {
            throw new Refused("Only " + stock(product, v) + " of " + product.name + " left in stock");
        }
    }

    /** The cart: rows with their line amounts (price = unit price x qty), count = rows, and the totals. */
    private Map<String, Object> cartView(Map<String, String> p) {
        User u = user(p);
        List<Object> rows = new ArrayList<>();
        int total = 0;
        int oldTotal = 0;
        for (CartLine line : cartOf(u)) {
            Product product = product(line.pid);
            Variant v = variant(product, line.color, line.size_id);
            total += v.price * line.qty;
            oldTotal += v.old_price * line.qty;
            rows.add(map("add_to_cart_id", line.add_to_cart_id, "pid", product.pid, "product_id", product.pid,
                    "product_name", product.name, "product_image", imageUrl(images(product, v.color).get(0)),
                    "price", str(v.price * line.qty), "old_price", str(v.old_price * line.qty), "qty", str(line.qty),
                    "size", v.size_id.isEmpty() ? "-" : size(v.size_id), "size_id", v.size_id,
                    "color", v.color.isEmpty() ? "-" : v.color, "remain_qty", str(stock(product, v))));
        }
        Map<String, Object> r = rows.isEmpty() ? refusal("Your cart is empty") : ok("Cart");
        r.put("count", str(rows.size()));
        r.put("total_amount", str(total));
        r.put("old_amount", str(oldTotal));
        r.put("discount", str(oldTotal - total));
        r.put("data", rows);
        return r;
    }

    private Map<String, Object> updateCart(Map<String, String> p) {
        CartLine line = cartLine(required(p, "add_to_cart_id"));
        int qty = number(p, "qty", 0);
        if (qty < 1) {
            throw new Refused("Quantity must be at least 1");
        }
        Product product = product(line.pid);
        checkStock(product, variant(product, line.color, line.size_id), qty);
        line.qty = qty;
        return ok("Cart updated");
    }

    private Map<String, Object> removeCart(Map<String, String> p) {
        CartLine line = cartLine(required(p, "add_to_cart_id"));
        cart.remove(line);
        return ok(product(line.pid).name + " removed from your cart");
    }

    // ---- Coupons ----

    private Map<String, Object> couponList(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Coupon c : data.coupons) {
            rows.add(map("coupon_id", c.coupon_id, "coupon_name", c.coupon_name, "coupon_amount", str(c.coupon_amount),
                    "coupon_type", c.coupon_type, "payment_type", c.payment_type, "product", c.product,
                    "min_amount", str(c.min_amount), "apply_for", c.apply_for));
        }
        if (rows.isEmpty()) {
            throw new Refused("No coupons right now");
        }
        Map<String, Object> r = ok("Coupons");
        r.put("data", rows);
        return r;
    }

    private Map<String, Object> couponApply(Map<String, String> p) {
        List<CartLine> lines = cartOf(user(p));
        if (lines.isEmpty()) {
            throw new Refused("Your cart is empty");
        }
        return couponAnswer(couponByName(required(p, "coupon_code")), lines);
    }

    private Map<String, Object> couponApplyBuyNow(Map<String, String> p) {
        User u = user(p);
        return couponAnswer(couponByName(required(p, "coupon_code")), list(buyNowLine(u, p)));
    }

    private Map<String, Object> couponAnswer(Coupon c, List<CartLine> lines) {
        int discount = couponDiscount(c, lines);
        Map<String, Object> r = ok("discount with coupon " + c.coupon_name);
        r.put("coupon_id", c.coupon_id);
        r.put("dis_amount", str(discount));
        return r;
    }

    /** The discount of a coupon on these lines; refused when the coupon does not apply to them. */
    private int couponDiscount(Coupon c, List<CartLine> lines) {
        int total = 0;
        int base = 0;
        for (CartLine line : lines) {
            Product product = product(line.pid);
            int amount = variant(product, line.color, line.size_id).price * line.qty;
            total += amount;
            if (c.product.isEmpty() || c.product.equals(product.pid)) {
                base += amount;
            }
        }
        if (base == 0) {
            throw new Refused("Coupon " + c.coupon_name + " applies only to " + c.apply_for);
        }
        if (total < c.min_amount) {
            throw new Refused("Coupon " + c.coupon_name + " needs an order of Rs. " + c.min_amount + " or more");
        }
        return "percent".equals(c.coupon_type) ? base * c.coupon_amount / 100 : Math.min(c.coupon_amount, base);
    }

    private Coupon couponByName(String code) {
        for (Coupon c : data.coupons) {
            if (c.coupon_name.equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        throw new Refused("Invalid coupon code " + code);
    }

    /** The coupon of a coupon_id part; null when it is "" or "0" (no coupon). */
    private Coupon couponById(String couponId) {
        if (couponId == null || couponId.isEmpty() || couponId.equals("0")) {
            return null;
        }
        for (Coupon c : data.coupons) {
            if (c.coupon_id.equals(couponId)) {
                return c;
            }
        }
        throw new Refused("Invalid coupon");
    }

    // ---- Checkout and orders ----

    private Map<String, Object> checkoutCheck(Map<String, String> p) {
        return paymentModes(cartOf(user(p)), couponById(p.get("coupon_id")));
    }

    private Map<String, Object> checkoutCheckBuyNow(Map<String, String> p) {
        user(p);
        CartLine line = new CartLine();
        line.pid = product(required(p, "product_id")).pid;
        return paymentModes(list(line), couponById(p.get("coupon_id")));
    }

    /**
     * The payment modes the store allows, less cash on delivery (and part-paid) when a product is
     * prepaid only, and less what the coupon's payment_type excludes.
     */
    private Map<String, Object> paymentModes(List<CartLine> lines, Coupon coupon) {
        String cod = data.store.payment_modes.get("cod");
        String semiCod = data.store.payment_modes.get("semi_cod");
        String prepaid = data.store.payment_modes.get("prepaid");
        for (CartLine line : lines) {
            if ("0".equals(product(line.pid).cod)) {
                cod = "0";
                semiCod = "0";
            }
        }
        if (coupon != null && coupon.payment_type.equals("prepaid")) {
            cod = "0";
            semiCod = "0";
        }
        if (coupon != null && coupon.payment_type.equals("cod")) {
            semiCod = "0";
            prepaid = "0";
        }
        Map<String, Object> r = ok("Payment modes");
        r.put("cod", cod);
        r.put("semi_cod", semiCod);
        r.put("prepaid", prepaid);
        return r;
    }

    private Map<String, Object> orderFromCart(Map<String, String> p, boolean provisional) {
        User u = user(p);
        List<CartLine> lines = cartOf(u);
        if (lines.isEmpty()) {
            throw new Refused("Your cart is empty");
        }
        Order order = placeOrder(u, p, lines, provisional);
        if (!provisional) {
            cart.removeAll(lines);
        }
        return orderAnswer(order, provisional);
    }

    private Map<String, Object> orderBuyNow(Map<String, String> p, boolean provisional) {
        User u = user(p);
        return orderAnswer(placeOrder(u, p, list(buyNowLine(u, p)), provisional), provisional);
    }

    private CartLine buyNowLine(User u, Map<String, String> p) {
        Product product = product(required(p, "product_id"));
        Variant v = variant(product, p.get("color"), p.get("size_id"));
        CartLine line = new CartLine();
        line.uid = u.uid;
        line.pid = product.pid;
        line.color = v.color;
        line.size_id = v.size_id;
        line.qty = number(p, "qty", 1);
        if (line.qty < 1) {
            throw new Refused("Quantity must be at least 1");
        }
        return line;
    }

    private Map<String, Object> orderAnswer(Order order, boolean provisional) {
        Map<String, Object> r = ok(provisional
                ? "Order " + order.invoice_id + " is saved, complete the payment to confirm it"
                : "Your order " + order.invoice_id + " has been placed successfully");
        r.put("invoice_id", order.invoice_id);
        return r;
    }

    /**
     * Places an order of these lines: checks the address, the stock and the coupon, and computes the
     * amounts (the app sends none but the coupon's). A provisional order (placed before an online
     * payment) is only kept; a placed one takes the items from stock.
     */
    private Order placeOrder(User u, Map<String, String> p, List<CartLine> lines, boolean provisional) {
        Address address = findAddress(required(p, "address_id"));
        if (address == null || !address.uid.equals(u.uid)) {
            throw new Refused("Please select a delivery address");
        }
        Coupon coupon = couponById(p.get("coupon_id"));
        Order order = new Order();
        order.invoice_id = "INV" + (++nextId);
        order.uid = u.uid;
        order.date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        order.status = provisional ? "Awaiting payment" : "Pending";
        order.payment_status = required(p, "payment_status");
        order.payment_gateway = p.containsKey("payment_gateway") ? p.get("payment_gateway") : "";
        order.transaction_id = p.containsKey("tranaction_id") ? p.get("tranaction_id") : "";
        order.ip = p.containsKey("ip_address") ? p.get("ip_address") : "";
        order.coupon_id = coupon == null ? "0" : coupon.coupon_id;
        order.address = address;
        for (CartLine line : lines) {
            Product product = product(line.pid);
            Variant v = variant(product, line.color, line.size_id);
            checkStock(product, v, line.qty);
            Item item = new Item();
            item.order_id = "OD" + (++nextId);
            item.pid = product.pid;
            item.name = product.name;
            item.color = v.color;
            item.size_id = v.size_id;
            item.image = images(product, v.color).get(0);
            item.qty = line.qty;
            item.price = v.price * line.qty;
            order.items.add(item);
            order.subtotal += item.price;
        }
        order.discount = coupon == null ? 0 : couponDiscount(coupon, lines);
        order.shipping = data.store.shipping_charge;
        order.cod_charge = order.payment_status.equals("0") ? data.store.cod_charge : 0;
        order.total = order.subtotal - order.discount + order.shipping + order.cod_charge;
        if (provisional) {
            provisionalOrders.add(order);
            int online = order.payment_status.equals("2") ? order.total * 10 / 100 : order.total;
            log("PROVISIONAL ORDER " + order.invoice_id + " by " + u.uid + ": total " + order.total + ", to pay online " + online);
        } else {
            for (Item item : order.items) {
                Product product = product(item.pid);
                String key = key(item.pid, item.color, item.size_id);
                stock.put(key, stock.get(key) - item.qty);
                sold.put(product.pid, sold.get(product.pid) + item.qty);
            }
            orders.add(order);
            log("ORDER " + order.invoice_id + " by " + u.uid + ": " + order.items.size() + " item(s), total " + order.total
                    + ", payment_status " + order.payment_status);
        }
        return order;
    }

    /** The user's placed orders, newest first, one row per ordered item (price = its line amount). */
    private Map<String, Object> orderList(Map<String, String> p) {
        User u = user(p);
        List<Object> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (!order.uid.equals(u.uid)) {
                continue;
            }
            for (Item item : order.items) {
                rows.add(map("order_id", item.order_id, "invoice_id", order.invoice_id, "order_date", order.date,
                        "pid", item.pid, "product_name", item.name, "product_image", imageUrl(item.image),
                        "price", str(item.price), "qty", str(item.qty),
                        "size", item.size_id.isEmpty() ? "-" : size(item.size_id),
                        "color", item.color.isEmpty() ? "-" : item.color,
                        "show_status", order.status, "courier", "", "pickup_id", ""));
            }
        }
        if (rows.isEmpty()) {
            throw new Refused("You have not placed any orders yet");
        }
        Map<String, Object> r = ok("Orders");
        r.put("data", rows);
        return r;
    }

    // ---- Small helpers ----

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("msg", msg);
        return r;
    }

    private static Map<String, Object> refusal(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "0");
        r.put("msg", msg);
        return r;
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused("Please send " + name);
        }
        return value.trim();
    }

    private static int number(Map<String, String> p, String name, int otherwise) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            return otherwise;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refused(name + " must be a whole number");
        }
    }

    private static String str(int n) {
        return Integer.toString(n);
    }

    /** A map of string keys and values, given as key, value, key, value, ... */
    private static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static <T> List<T> list(T item) {
        List<T> items = new ArrayList<>();
        items.add(item);
        return items;
    }
}
