/*
 * Maps each object kind to the lowercase type string that the list screens and search events use.
 */
package com.lanvarex.wg_park.mvp.enums;

public enum ObjectTypeEnum {
    DEVPARK, WORKSHOP, OFFICEBUILD, INDUSTRYLAND, NEWS;

    /**
     * The case names are lowercased before returning, so OFFICEBUILD gives "officebuild", the same
     * spelling that SearchEvent.getName switches on.
     */
    public String getType() {
        String api = "";
        switch (this) {
            case DEVPARK:
                api = "DevPark";
                break;
            case WORKSHOP:
                api = "Workshop";
                break;
            case OFFICEBUILD:
                api = "OfficeBuild";
                break;
            case INDUSTRYLAND:
                api = "IndustryLand";
                break;
            case NEWS:
                api = "News";
                break;
        }
        return api.toLowerCase();
    }
}
