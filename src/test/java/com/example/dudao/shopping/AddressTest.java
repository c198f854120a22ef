/*
 * Robolectric tests for the delivery-address screens against the shared backend and Store. They
 * cover adding an address through the province, city, district and town pickers, moving the
 * default, deleting an address without moving the default, editing an address into another area,
 * and the form's input checks. The backend is started before any test of the class, and each
 * test's screens are closed after it through ShopSupport.closeAll. Users 1002 and 1003 are shared
 * by the tests, so the tests on 1003 first replace its addresses with a known set through
 * addresses. Store effects are polled with await because they land after the clicks.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.follow;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static com.example.dudao.shopping.ShopSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.shopping.view.AddAddressActivity;
import com.example.dudao.shopping.view.AddressManagerActivity;
import com.example.dudao.shopping.view.CityActivity;
import com.example.dudao.shopping.view.CountryActivity;
import com.example.dudao.shopping.view.SelectAddressActivity;
import com.example.dudao.shopping.view.TownActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses: add one through the four-level area picker, set the default, the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before the class's tests; every screen opened here talks to this backend.
        Backend.ensureStarted();
    }

    @org.junit.After
    public void closeScreens() {
        // Finishes the screens a test opened, so the next test starts from none.
        ShopSupport.closeAll();
    }

    /**
     * Waits for the area name to show at this picker level, then clicks the rl_layout inside the
     * row that ShopSupport.row returns for that name.
     */
    private static void pick(Activity level, String area) {
        awaitText(level, area);
        click(row(level.getWindow().getDecorView(), area, R.id.rl_layout).findViewById(R.id.rl_layout));
    }

    /**
     * Opens the address list, taps add and follows into the new form, filling only name, mobile
     * and street text; the area stays unset, so each caller either picks it or leaves it empty on
     * purpose.
     */
    private static AddAddressActivity form(String name, String mobile, String address) {
        AddressManagerActivity list = ShopSupport.open(AddressManagerActivity.class, new Intent());
        click(list, R.id.address_tv_add);
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        ((EditText) form.findViewById(R.id.address_add_et_name)).setText(name);
        ((EditText) form.findViewById(R.id.address_add_et_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.address_add_et_address)).setText(address);
        return form;
    }

    @Test
    public void addressIsAddedThroughTheAreaPicker() {
        logIn("1002");
        AddAddressActivity form = form("阿青", "13800000002", "学院路 8 号");
        // The four picker levels open one after another, each followed from the one before it.
        click(form, R.id.address_add_tv_area);
        SelectAddressActivity province = follow(form, SelectAddressActivity.class);
        pick(province, "浙江省");
        CityActivity city = follow(province, CityActivity.class);
        pick(city, "杭州市");
        CountryActivity district = follow(city, CountryActivity.class);
        pick(district, "西湖区");
        TownActivity town = follow(district, TownActivity.class);
        pick(town, "北山街道");
        // Picking at the town level finishes that screen, and the form's area text is the four
        // chosen names joined with no separator.
        assertTrue(town.isFinishing());
        assertEquals("浙江省杭州市西湖区北山街道", ((TextView) form.findViewById(R.id.address_add_tv_area)).getText().toString());

        click(form, R.id.top_tv_right);
        // The save is found by matching both the typed street text and the picked area id, which
        // tells this row apart from other addresses that user 1002 already has.
        await("the saved address", () -> {
            for (JsonObject a : Store.where("shopping_addresses", "userId", "1002")) {
                if ("学院路 8 号".equals(Store.str(a, "address")) && "330106001".equals(Store.str(a, "areaId"))) {
                    return true;
                }
            }
            return false;
        });
        // The form closes only after the save, so this wait comes after the Store check.
        await("the form to close", form::isFinishing);
    }

    /** Gives user 1003 these addresses only, the one at index def the default. */
    private static String[] addresses(int count, int def) {
        String[] ids = new String[count];
        // The class lock groups the removal and the inserts into one step for any other code that
        // also locks Store.class.
        synchronized (Store.class) {
            Store.table("shopping_addresses").removeIf(a -> "1003".equals(Store.str(a, "userId")));
            for (int i = 0; i < count; i++) {
                JsonObject a = new JsonObject();
                // The ids are returned so tests can look the rows up again, and each address text
                // carries its id, so every row's text is unique on screen.
                ids[i] = Store.nextId();
                a.addProperty("id", ids[i]);
                a.addProperty("userId", "1003");
                a.addProperty("collect", "收件人" + i);
                a.addProperty("mobile", "1380000000" + i);
                a.addProperty("areaId", "330106002");
                a.addProperty("streetId", "");
                a.addProperty("address", "默认测试 " + ids[i]);
                // Only the row at index def gets "1": addresses(3, 2) gives "0", "0", "1", and an
                // index outside 0 to count-1 leaves no row as the default.
                a.addProperty("isdefault", i == def ? "1" : "0");
                Store.table("shopping_addresses").add(a);
            }
        }
        return ids;
    }

    @Test
    public void anotherAddressBecomesTheDefault() {
        logIn("1003");
        // Two addresses with the first one as default; tapping the second row's default control
        // must move the flag to it.
        String[] ids = addresses(2, 0);
        AddressManagerActivity list = ShopSupport.open(AddressManagerActivity.class, new Intent());
        awaitText(list, "默认测试 " + ids[1]);
        click(row(list.getWindow().getDecorView(), "默认测试 " + ids[1], R.id.item_add_tv_default).findViewById(R.id.item_add_tv_default));
        await("the new default", () -> "1".equals(Store.str(Store.find("shopping_addresses", "id", ids[1]), "isdefault")));
        // The old default must have lost its flag, so exactly one of the two rows stays default.
        assertEquals("0", Store.str(Store.find("shopping_addresses", "id", ids[0]), "isdefault"));
    }

    @Test
    public void deletingAnAddressLeavesTheDefaultWhereItWas() {
        logIn("1003");
        // Three addresses with the last one as default; deleting the first must not move the flag.
        String[] ids = addresses(3, 2);
        AddressManagerActivity list = ShopSupport.open(AddressManagerActivity.class, new Intent());
        awaitText(list, "默认测试 " + ids[2]);
        click(row(list.getWindow().getDecorView(), "默认测试 " + ids[0], R.id.item_add_tv_delete).findViewById(R.id.item_add_tv_delete));
        // Answers the delete confirmation through the list's fragment manager.
        ShopSupport.confirm(list.getSupportFragmentManager());
        await("the list without it", () -> !ShopSupport.shows(list, "默认测试 " + ids[0]));
        // a second more for any call the reloaded rows might make
        long until = System.currentTimeMillis() + 1000;
        // The deadline is fixed before the wait starts, so the condition turns true one second
        // after the row was seen gone.
        await("a second", () -> System.currentTimeMillis() > until);
        // The untouched rows keep their flags: index 1 stays "0" and index 2 stays "1".
        assertEquals("0", Store.str(Store.find("shopping_addresses", "id", ids[1]), "isdefault"));
        assertEquals("1", Store.str(Store.find("shopping_addresses", "id", ids[2]), "isdefault"));
    }

    @Test
    public void anEditedAddressInAnotherAreaDropsItsOldStreet() {
        logIn("1003");
        String id = addresses(1, 0)[0];
        // Both fields of the single address are rewritten in place, so the row starts out with a
        // street set inside its area.
        Store.find("shopping_addresses", "id", id).addProperty("areaId", "330106");
        Store.find("shopping_addresses", "id", id).addProperty("streetId", "330106002");
        AddressManagerActivity list = ShopSupport.open(AddressManagerActivity.class, new Intent());
        awaitText(list, "默认测试 " + id);
        click(row(list.getWindow().getDecorView(), "默认测试 " + id, R.id.item_add_tv_edit).findViewById(R.id.item_add_tv_edit));
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        // Waits for the form to load the stored address before changing the area, so the save
        // edits this row.
        awaitText(form, "默认测试 " + id);
        click(form, R.id.address_add_tv_area);
        SelectAddressActivity province = follow(form, SelectAddressActivity.class);
        pick(province, "北京市");
        CityActivity city = follow(province, CityActivity.class);
        pick(city, "北京市");
        CountryActivity district = follow(city, CountryActivity.class);
        pick(district, "朝阳区");
        pick(follow(district, TownActivity.class), "建外街道");
        click(form, R.id.top_tv_right);
        // Saving stores the newly picked area id; the old street id must then be emptied rather
        // than kept beside the new area.
        await("the saved area", () -> "110105001".equals(Store.str(Store.find("shopping_addresses", "id", id), "areaId")));
        assertEquals("", Store.str(Store.find("shopping_addresses", "id", id), "streetId"));
    }

    @Test
    public void formChecksNameMobileAndArea() {
        logIn("1002");
        AddAddressActivity form = form("", "13800000002", "学院路 8 号");
        // Saving with an empty name must stop at the name check, with its own toast.
        click(form, R.id.top_tv_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.address_add_et_name)).setText("阿青");
        ((EditText) form.findViewById(R.id.address_add_et_mobile)).setText("12345");
        click(form, R.id.top_tv_right);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.address_add_et_mobile)).setText("13800000002");
        click(form, R.id.top_tv_right);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // After three refusals the form is still open and no screen was started.
        assertTrue(!form.isFinishing() && shadowOf(form).getNextStartedActivity() == null);
    }
}
