package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's order result: the vivo order number (null unless paid) and the cp order number.
public class OrderResultInfo {

    private final String transNo;
    private final String cpOrderNumber;

    OrderResultInfo(String transNo, String cpOrderNumber) {
        this.transNo = transNo;
        this.cpOrderNumber = cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{transNo=" + transNo + ", cpOrderNumber=" + cpOrderNumber + "}";
    }
}
