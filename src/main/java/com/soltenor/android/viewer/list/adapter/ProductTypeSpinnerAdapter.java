/*
 * Supplies product-type icons to a toolbar Spinner and reports each selection together with where
 * the user last pressed in the dropdown. Each dropdown row installs a touch listener that, on
 * finger down, stores the raw screen coordinates and that row's circular reveal view in adapter
 * fields. The item-selected listener set up by attachToSpinner later reads those fields and passes
 * them, with the chosen ProductType, to OnProductTypeSelectedListener. A selection not preceded by
 * a dropdown touch therefore reports whatever was stored last, or null and zeros.
 */
package com.soltenor.android.viewer.list.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.soltenor.android.R;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.utils.OnItemSelectedListenerAdapter;

import java.util.Collections;
import java.util.List;

public class ProductTypeSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final List<ProductType> productTypes;
    final OnProductTypeSelectedListener onProductTypeSelectedListener;
    /**
     * Written by the dropdown touch listener and read by the selection callback; it stays null
     * until the first dropdown row is pressed.
     */
    View revealView;
    int lastDownX;
    int lastDownY;

    public ProductTypeSpinnerAdapter(Context context, List<ProductType> productTypes, OnProductTypeSelectedListener onProductTypeSelectedListener) {
        this.context = context;
        this.productTypes = productTypes;
        this.onProductTypeSelectedListener = onProductTypeSelectedListener;
    }

    public void attachToSpinner(Spinner spinner, ProductType defaultProductType) {
        // The default type is selected before the listener is attached, and when it is not found
        // no selection is set at all.
        int positionOfProductType = getPositionOfProductType(defaultProductType);
        if (positionOfProductType != -1) {
            spinner.setSelection(positionOfProductType, false);
        }
        spinner.setOnItemSelectedListener(new OnItemSelectedListenerAdapter() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onProductTypeSelectedListener.onProductTypeSelected(revealView, lastDownX, lastDownY, getItem(position));
            }
        });
    }

    @Override
    public int getCount() {
        return productTypes.size();
    }

    @Override
    public ProductType getItem(int position) {
        return productTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and its touch listener captures that row's own
        // reveal view, so the selection callback receives the view of the row that was pressed.
        View root = LayoutInflater.from(context).inflate(R.layout.toolbar_spinner_item_dropdown, parent, false);
        AppCompatImageView imageView = (AppCompatImageView) root.findViewById(R.id.product_spinner_item_image);
        View revealView = root.findViewById(R.id.circular_reveal_view);
        ProductType productType = getItem(position);
        setIconForImageView(imageView, productType);
        // Only dropdown icons are tinted with the product's background color; the collapsed
        // toolbar view built in getView keeps the icon's own colors.
        imageView.setColorFilter(ContextCompat.getColor(context, productType.getSoltenorColorScheme().getBackgroundColorId()));
        imageView.setContentDescription(context.getString(productType.getTitleResId()));
        imageView.setOnTouchListener(createOnTouchListener(revealView));

        return root;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.toolbar_item, parent, false);
        AppCompatImageView imageView = (AppCompatImageView) root.findViewById(R.id.product_type_image);
        ProductType productType = getItem(position);
        setIconForImageView(imageView, productType);
        return root;
    }

    public int getPositionOfProductType(ProductType productType) {
        // Collections.binarySearch relies on productTypes being sorted by ProductType's natural
        // ordering and returns a negative value when the type is absent.
        return Collections.binarySearch(productTypes, productType);
    }

    @NonNull
    private View.OnTouchListener createOnTouchListener(final View circularRevealView) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastDownX = (int) event.getRawX();
                    lastDownY = (int) event.getRawY();
                    revealView = circularRevealView;
                }
                // Returning false leaves the event unconsumed, so the Spinner's normal row click
                // and selection still happen after the coordinates are stored.
                return false;
            }
        };
    }

    private void setIconForImageView(AppCompatImageView imageView, ProductType productType) {
        imageView.setImageResource(productType.getSoltenorColorScheme().getIconId());
        imageView.setTag(productType);
        imageView.setContentDescription(context.getString(productType.getTitleResId()));
    }

    public interface OnProductTypeSelectedListener {
        void onProductTypeSelected(@Nullable View v, int lastDownX, int lastDownY, ProductType productType);
    }
}
