package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's constants: the pages VivoUnionSDK.jumpTo can open.
public class VivoConstants {

    public enum JumpType {
        FORUM
    }
}
