package com.vivo.unionsdk.open;

import java.util.List;

// Stand-in for the vivo union SDK's missed-order handler: gets the paid, unreported orders.
public interface MissOrderEventHandler {

    void process(List<OrderResultInfo> orderList);
}
