// Stand-in for the Tencent MTA analytics SDK: the event kinds StatEvent tells apart, each with
// the numeric type written as "et" in the event JSON.
package com.tencent.wxop.stat.event;

public enum StatEventType {
    SESSION_ENV(1),
    NETWORK_DETECTOR(2);

    private final int typeValue;

    StatEventType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
