/*
 * Enumerates the product variants a user can be in. Each constant bundles a numeric id that gets
 * persisted, a title string resource, a color scheme and a schema type, so callers can derive all
 * of these from one value. getProductType turns a stored id back into a constant and falls back to
 * NONE.
 */
package com.soltenor.android.viewer.session;

import androidx.annotation.StringRes;

import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;
import com.soltenor.android.viewer.utils.SoltenorColorScheme;

public enum ProductType {

    NONE(-1, R.string.app_name, SoltenorColorScheme.NONE, SoltenorSchemaType.UNKNOWN), //for guest users or unknown ids
    CORE(0, R.string.app_name, SoltenorColorScheme.CORE, SoltenorSchemaType.CORE),
    NEXT(1, R.string.app_name_next, SoltenorColorScheme.NEXT, SoltenorSchemaType.PITCH);


    private int id;
    @StringRes
    private int titleResId;
    private SoltenorColorScheme soltenorColorScheme;
    private SoltenorSchemaType soltenorSchemaType;

    ProductType(int id, @StringRes int titleResId, SoltenorColorScheme soltenorColorScheme, SoltenorSchemaType soltenorSchemaType) {
        this.id = id;
        this.titleResId = titleResId;
        this.soltenorColorScheme = soltenorColorScheme;
        this.soltenorSchemaType = soltenorSchemaType;
    }

    /**
     * Matches the literals 0 and 1 rather than reading the id fields, so an id changed in a
     * constant must also be changed here. -1 and any unknown value, such as 7, give NONE.
     */
    public static ProductType getProductType(int id) {
        switch (id) {
            case 0:
                return ProductType.CORE;
            case 1:
                return ProductType.NEXT;
            default:
                return ProductType.NONE;
        }
    }

    public int getId() {
        return id;
    }

    public SoltenorColorScheme getSoltenorColorScheme() {
        return soltenorColorScheme;
    }

    public SoltenorSchemaType getSoltenorSchemaType() {
        return soltenorSchemaType;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
