/*
 * Wraps every AUM reply; Gson maps its ArrayOfResponse list of rows.
 */
package com.norvatec.app.investjaiswal.distributor;

import java.util.List;

public class GetAUM_AssetsResponse {

    private List<GetAUM_AssetsArrayOfresponse> ArrayOfResponse;

    public List<GetAUM_AssetsArrayOfresponse> getArrayOfResponse() {
        return ArrayOfResponse;
    }
}
