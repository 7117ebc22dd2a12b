package com.briteria.financial;

import com.briteria.financial.activity.mine.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PtsScratchTest {
    @Test
    public void t() {
        TestSupport.server();
        TestSupport.login("13800007009", "abc123");
        System.out.println("M1");
        Robolectric.buildActivity(InviteActivity.class).setup(); TestSupport.settle();
        System.out.println("M2");
        Robolectric.buildActivity(WithdrawActivity.class).setup(); TestSupport.settle();
        System.out.println("M3");
        Robolectric.buildActivity(WithdrawRecordActivity.class).setup(); TestSupport.settle();
        System.out.println("M4");
    }
}
