/*
 * Unit tests of Result's constructor, which splits the payment app's result string into
 * resultStatus, memo and result.
 */
package com.example.dudao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Parsing of the payment app's result string. */
public class ResultTest {

    @Test
    public void readsTheThreeParts() {
        Result r = new Result("resultStatus={9000};memo={处理成功};result={out_trade_no=\"42\"&success=\"true\"&sign={x}}");
        assertEquals("9000", r.resultStatus);
        assertEquals("处理成功", r.memo);
        // The value of result keeps its inner braces ("sign={x}"), so the value runs up to the
        // closing brace that ends the string.
        assertEquals("out_trade_no=\"42\"&success=\"true\"&sign={x}", r.result);
    }

    @Test
    public void cancelledPaymentHasEmptyParts() {
        Result r = new Result("resultStatus={6001};memo={};result={}");
        assertEquals("6001", r.resultStatus);
        // Empty braces give empty strings, not null.
        assertEquals("", r.memo);
        assertEquals("", r.result);
    }

    @Test
    public void nullInputLeavesTheFieldsNull() {
        // A null string does not throw.
        Result r = new Result(null);
        assertNull(r.resultStatus);
        assertNull(r.result);
        assertNull(r.memo);
    }
}
