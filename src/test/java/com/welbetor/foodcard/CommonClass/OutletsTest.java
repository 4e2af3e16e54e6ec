/*
 * Checks that an outlet with a stall code is looked up as code|stall, apart from the plain outlet
 * sharing its code. Also checks that the area search returns the outlet's area, or null.
 */
package com.welbetor.foodcard.CommonClass;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The outlet lookups that the outlet list, the map and the order screens rest on. */
public class OutletsTest {

    @Test
    public void outletsAreFoundByCodeAndStallAndTheirArea() {
        Outlets outlets = new Outlets();
        Outlets.Outlet plain = new Outlets.Outlet();
        plain.setCode("A1");
        Outlets.Outlet stall = new Outlets.Outlet();
        stall.setCode("A1");
        stall.setStallCode("05");
        outlets.addItem(plain);
        outlets.addItem(stall);

        Areas areas = new Areas();
        Areas.Area area = new Areas.Area("K", "Kowloon");
        area.setOutlets(outlets);
        areas.addItem(area);

        assertSame(plain, outlets.get("A1"));
        assertSame(stall, outlets.get("A1|05"));
        // The area holds the outlets given through setOutlets; B2 is in none of them, so the
        // search returns null.
        assertSame(area, areas.findbyOutletCode("A1|05"));
        assertNull(areas.findbyOutletCode("B2"));
    }
}
