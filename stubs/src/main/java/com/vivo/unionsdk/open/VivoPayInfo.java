package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's pay order: built by the game, handed to VivoUnionSDK.payV2,
// which sets the vivo order number (transNo) once the order is paid.
public class VivoPayInfo {

    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String extInfo;
    String transNo;

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getTransNo() {
        return transNo;
    }

    @Override
    public String toString() {
        return "VivoPayInfo{appId=" + appId + ", cpOrderNo=" + cpOrderNo + ", productName=" + productName
                + ", productDesc=" + productDesc + ", orderAmount=" + orderAmount + ", vivoSignature=" + vivoSignature
                + ", extUid=" + extUid + ", notifyUrl=" + notifyUrl + ", extInfo=" + extInfo + ", transNo=" + transNo + "}";
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
