/*
 * Holds one client's profile record from the GetClientProfileDetails reply. Gson fills the private
 * fields by their exact capitalized JSON names, without setters.
 */
package com.norvatec.app.investjaiswal.ClientProfile.PojoClass;

public class GetClientData_ArrayOfResponse {

    private String FullName;
    private String PANNo;
    private String EmailId;
    private String MobileNo;

    public String getFullName() {
        return FullName;
    }

    public String getPANNo() {
        return PANNo;
    }

    public String getEmailId() {
        return EmailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }
}
