/*
 * Drives LocalCacheIdentity through IdentityUtil against the stub's in-memory counters, and checks
 * that ids come in blocks of maxValue. A counter value n yields the ids n*maxValue through
 * n*maxValue+maxValue-1.
 */
package com.calmeto.identity.service.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.calmeto.commons.beans.DataResponse;
import com.calmeto.commons.exception.CalmetoBizException;
import com.calmeto.identity.service.IdentityService;
import com.calmeto.identity.stub.StubIdentityService;
import com.calmeto.identity.util.IdentityUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * 
 * Description:本地用户标识服务测试, 按示例的方式接线; map是静态共享的, 每个测试用自己的key
 * 
 * @Class Name LocalCacheIdentityTest
 */
public class LocalCacheIdentityTest {

    /**
     * Replaces the instance IdentityUtil serves, so each test starts from its own remote.
     */
    private static void wire(IdentityService identityService, int maxValue) {
        LocalCacheIdentity localCacheIdentity = new LocalCacheIdentity();
        localCacheIdentity.setIdentityService(identityService);
        localCacheIdentity.setMaxValue(maxValue);
        IdentityUtil.setLocalCacheIdentity(localCacheIdentity);
    }

    /**
     * The remote key for these calls is "test,module,table", which the direct increment below
     * relies on.
     */
    private static long id(String module, String table) {
        return IdentityUtil.getLocalCacheId("test", module, table);
    }

    @Test
    public void idsRunWithinABlockAndSkipBlocksTakenByOthers() {
        StubIdentityService remote = new StubIdentityService();
        wire(remote, 3);
        // The first remote call sets the counter to 1, so the block is 1*3, giving ids 3 through
        // 5.
        assertEquals(3, id("order", "item"));
        assertEquals(4, id("order", "item"));
        assertEquals(5, id("order", "item"));
        remote.incrementAndGet("test,order,item"); // another client takes block 2
        // The counter is now at 2, so the next fetch returns 3 and ids start at 3*3 = 9.
        assertEquals(9, id("order", "item"));
        // Each key has its own counter, so it starts again at block 1.
        assertEquals(3, id("user", "account"));
    }

    @Test
    public void remoteAnswerOtherThan200ThrowsAndIsAskedAgain() {
        StubIdentityService remote = new StubIdentityService();
        int[] calls = {0};
        // Only the second remote call returns 500 without touching the counter; the others
        // delegate to the stub.
        wire(key -> calls[0]++ == 1 ? new DataResponse<Long>(500, null) : remote.incrementAndGet(key), 3);
        for (int i = 0; i < 3; i++) {
            id("fail", "item");
        }
        try {
            // Ids 3 to 5 used the first block, so this fourth id makes the failing call.
            id("fail", "item");
            fail();
        } catch (CalmetoBizException e) {
            // The retry delegates and the counter reaches 2, giving 2*3 = 6; the failure used up
            // no block.
            assertEquals(6, id("fail", "item"));
        }
    }

    @Test
    public void mainPrintsKeyOfNullParts() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            LocalCacheIdentity.main(new String[0]);
        } finally {
            // System.out is restored even if main throws, so later output is not captured.
            System.setOut(out);
        }
        assertEquals("null,null,null", buf.toString().trim());
    }
}
