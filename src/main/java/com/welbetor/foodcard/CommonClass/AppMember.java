package com.welbetor.foodcard.CommonClass;

/**
 * The member being registered or activated in the app. MemberLoginFragment fills it from a
 * first-login reply (status "1004"), MemberRegistrationTypeFragment starts a fresh one holding only
 * the e-mail, and MemberRegistrationFragment shows its fields and sends them. Strings start as "",
 * so a fresh member reads as empty rather than null.
 */
public class AppMember {
    public String memberCode = "";
    public String cardCode = "";
    public String lastName = "";
    public String firstName = "";
    public String gender = "";
    public String mobile = "";
    public String email = "";
    public String monthOfBirth = "";
    public String dayOfBirth = "";
    public boolean promotionAlert = false;
    public String status = "";
    private String cName = "";
    private String referral = "";

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The member's full name: first name, then last name, with no padding when either is empty.
     */
    public String getName() {
        return (firstName + " " + lastName).trim();
    }
}
