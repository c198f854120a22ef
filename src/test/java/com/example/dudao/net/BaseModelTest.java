/*
 * Tests of BaseModel's status predicates on answers parsed by Gson. STATES maps each status text
 * to the single predicate that should hold for it. The tests check three things: each status makes
 * exactly its own predicate true and leaves the message in both getters; numeric statuses read
 * like their text; and a missing or unlisted status makes every predicate false.
 */
package com.example.dudao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;

/** The states the app reads from a parsed answer's status. */
public class BaseModelTest {
    /**
     * A LinkedHashMap keeps insertion order, so the loops below visit the fourteen statuses in a
     * fixed order.
     */
    private static final Map<String, Predicate<BaseModel>> STATES = new LinkedHashMap<>();

    static {
        STATES.put("1", BaseModel::isSuccess);
        STATES.put("0", BaseModel::isNull);
        STATES.put("2", BaseModel::payIsSuccess);
        STATES.put("-1", BaseModel::checkFailed);
        STATES.put("-2", BaseModel::operationFailed);
        STATES.put("-3", BaseModel::parsingError);
        STATES.put("-4", BaseModel::notLoggedIn);
        STATES.put("-5", BaseModel::otherLoggedIn);
        STATES.put("-6", BaseModel::otherNoGoods);
        STATES.put("-7", BaseModel::otherPayOrderFail);
        STATES.put("-8", BaseModel::otherCoinNoEnough);
        STATES.put("-9", BaseModel::otherIncludeUnMail);
        STATES.put("-10", BaseModel::otherIncludeMail);
        STATES.put("-11", BaseModel::otherCreateOrderFail);
    }

    private static BaseModel parse(String json) {
        return new Gson().fromJson(json, BaseModel.class);
    }

    @Test
    public void eachStatusMeansExactlyOneState() {
        for (String status : STATES.keySet()) {
            // Status "-4", for example, parses {"status":"-4","message":"m-4"}; only notLoggedIn
            // may then be true, and both message getters must return "m-4".
            BaseModel model = parse("{\"status\":\"" + status + "\",\"message\":\"m" + status + "\"}");
            for (Map.Entry<String, Predicate<BaseModel>> state : STATES.entrySet()) {
                // The failure message names the parsed status and the predicate's key, e.g. "-4 as
                // 1".
                assertEquals(status + " as " + state.getKey(), status.equals(state.getKey()), state.getValue().test(model));
            }
            assertEquals("m" + status, model.getErrorMsg());
            assertEquals("m" + status, model.getSuccessMsg());
        }
    }

    @Test
    public void numericStatusIsReadAsText() {
        // Unquoted numbers in the JSON must behave like the same text in quotes.
        assertTrue(parse("{\"status\":1}").isSuccess());
        assertTrue(parse("{\"status\":-4}").notLoggedIn());
    }

    @Test
    public void missingOrUnknownStatusIsNoState() {
        // "{}" leaves the status unset, "9" has no mapping, and "01" shows the match is on exact
        // text, not numeric value.
        for (String json : new String[]{"{}", "{\"status\":\"9\"}", "{\"status\":\"01\"}"}) {
            BaseModel model = parse(json);
            for (Predicate<BaseModel> state : STATES.values()) {
                assertFalse(json, state.test(model));
            }
        }
    }
}
