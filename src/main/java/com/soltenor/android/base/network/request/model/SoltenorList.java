/*
 * A list of descriptions together with a total count, bound by Jackson under the keys "totalCount"
 * and "descriptions". The constructors reject a null list, but setDescriptions does not.
 */
package com.soltenor.android.base.network.request.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.soltenor.android.base.model.SoltenorDescription;

import java.util.ArrayList;
import java.util.List;

public class SoltenorList {
    @JsonProperty("totalCount") private int totalCount;
    @JsonProperty("descriptions") private List<SoltenorDescription> descriptions;

    public SoltenorList() {
        this.totalCount = 0;
        this.descriptions = new ArrayList<>();
    }

    /**
     * The list is stored as passed and the count is fixed at its size now, so later adds or
     * removes on it do not change totalCount.
     */
    public SoltenorList(List<SoltenorDescription> descriptions) {
        guardParameterAgainstNull(descriptions);
        this.descriptions = descriptions;
        this.totalCount = descriptions.size();
    }

    /**
     * The count may differ from the list size, for example 20 descriptions with totalCount 135
     * when only part of a larger set is held.
     */
    public SoltenorList(List<SoltenorDescription> descriptions, int totalCount) {
        guardParameterAgainstNull(descriptions);
        this.descriptions = descriptions;
        this.totalCount = totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Unlike the constructors this accepts null, after which getDescriptions returns null.
     */
    public void setDescriptions(List<SoltenorDescription> descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Throws IllegalArgumentException so a null list is refused at construction time.
     */
    private void guardParameterAgainstNull(List<SoltenorDescription> data) {
        if (data == null) {
            throw new IllegalArgumentException("Soltenor description list cannot be null!");
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<SoltenorDescription> getDescriptions() {
        return descriptions;
    }
}
