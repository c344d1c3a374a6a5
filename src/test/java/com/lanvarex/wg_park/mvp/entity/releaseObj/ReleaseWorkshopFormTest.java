/*
 * Checks that ReleaseWorkshopForm gives saved numbers back as text without trailing zeros, an
 * unset sell price as empty text, and its tags joined.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReleaseWorkshopFormTest {

    @Test
    public void editFormShowsSavedNumbersWithoutTrailingZerosAndTagsJoined() {
        ReleaseWorkshopForm form = new ReleaseWorkshopForm();
        form.setRentPrice(12.50);
        form.setArea(300);
        form.setTags(new String[]{"独门独院", "", "可分割"});

        assertEquals("12.5", form.getRentPrice());
        assertEquals("300", form.getArea());
        assertEquals("", form.getSellPrice());
        // The empty tag is skipped, and each kept tag is followed by one space, the last one
        // included.
        assertEquals("独门独院 可分割 ", form.getTagsString());
    }
}
