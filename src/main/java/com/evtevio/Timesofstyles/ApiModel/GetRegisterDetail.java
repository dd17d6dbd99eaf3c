/*
 * Holds the parsed reply of a registration-style request: a list of Roles records under the JSON
 * key "result" plus the message, msg, success and user_id strings. Each field is bound to its JSON
 * key by Gson's @SerializedName rather than by its Java name, and both classes implement
 * Serializable so a parsed reply can be written through Java serialization.
 */
package com.evtevio.Timesofstyles.ApiModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRegisterDetail implements Serializable {

    /**
     * Filled from the JSON array "result"; getUserRoles returns this same list object, so changes
     * made through it are seen by every later caller.
     */
    @SerializedName("result")
    private ArrayList<Roles> userRoles;
    @SerializedName("Message")
    private String message;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private String success;



    @SerializedName("user_id")
    private String user_id;

    /**
     * When Gson creates the object through this no-argument constructor, a key absent from the
     * JSON keeps the default set here, while a key present with an explicit null sets the field to
     * null.
     */
    public GetRegisterDetail()
    {
        userRoles = new ArrayList<>();
        message= "";
        msg= "";
        // Unlike message and msg, success and user_id start as a single space, so an absent key
        // gives " " rather than an empty string.
        success=" ";
        user_id=" ";
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Roles> getUserRoles() {
        return userRoles;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * One element of the "result" array; as a non-static inner class, each instance is tied to an
     * enclosing GetRegisterDetail.
     */
    public class Roles implements Serializable
    {
        @SerializedName("vendor_id")
        private String vendor_id;
        @SerializedName("rental_service_id")
        private String rental_service_id;
        @SerializedName("rental_service_name")
        private String rental_service_name;
        @SerializedName("email")
        private String email;
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("last_name")
        private String last_name;
        @SerializedName("phone_no")
        private String phone_no;
        @SerializedName("address")
        private String address;
        @SerializedName("date_of_birth")
        private String date_of_birth;
        @SerializedName("verify_reg_code")
        private String verify_reg_code;
        @SerializedName("user_id")
        private String user_id;

        public Roles()
        {
          // vendor_id starts empty while every other field starts as a single space.
          vendor_id="";
          rental_service_id=" ";
          rental_service_name=" ";
          email=" ";
          first_name=" ";
          last_name=" ";
          phone_no=" ";
          address=" ";
          date_of_birth=" ";
          verify_reg_code=" ";
            user_id=" ";
        }

        public String getUser_id() {
            return user_id;
        }

        public String getDate_of_birth() {
            return date_of_birth;
        }

        public String getVerify_reg_code() {
            return verify_reg_code;
        }


        public String getVendor_id() {
            return vendor_id;
        }

        public String getRental_service_id() {
            return rental_service_id;
        }

        public String getRental_service_name() {
            return rental_service_name;
        }

        public String getEmail() {
            return email;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getPhone_no() {
            return phone_no;
        }

        public String getAddress() {
            return address;
        }
    }

}
