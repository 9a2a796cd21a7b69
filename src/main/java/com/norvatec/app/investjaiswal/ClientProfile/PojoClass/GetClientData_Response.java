/*
 * Wraps the GetClientProfileDetails reply; Gson maps its ArrayOfResponse list, which stays null if
 * that key is absent.
 */
package com.norvatec.app.investjaiswal.ClientProfile.PojoClass;

import java.util.List;

public class GetClientData_Response {

    private List<GetClientData_ArrayOfResponse> ArrayOfResponse;

    public List<GetClientData_ArrayOfResponse> getArrayOfResponse() {
        return ArrayOfResponse;
    }
}
