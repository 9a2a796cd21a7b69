package com.norvatec.app.investjaiswal.distributor;

/**
 * One AUM row: an AMC's or an asset type's total, or one holding of an AMC.
 */
public class GetAUM_AssetsArrayOfresponse {

    private String AMC;
    private String AmcCode;
    private String AssetType;
    private double ClosingBal;
    private String SchemeName;
    private String ClientName;
    private String ClientBasicInfoID;

    public String getAMC() {
        return AMC;
    }

    public String getAmcCode() {
        return AmcCode;
    }

    public String getAssetType() {
        return AssetType;
    }

    public double getClosingBal() {
        return ClosingBal;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public String getClientName() {
        return ClientName;
    }

    public String getClientBasicInfoID() {
        return ClientBasicInfoID;
    }
}
