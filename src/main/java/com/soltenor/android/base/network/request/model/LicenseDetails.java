/*
 * License record bound by Jackson: an oid, a description, and a feature map read from
 * "feature_set", with unknown JSON keys ignored. Equality and hash code are both built from these
 * same three fields.
 */
package com.soltenor.android.base.network.request.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LicenseDetails {
    /**
     * Non-null defaults keep equals and hashCode working on an object made by the no-argument
     * constructor and left partly filled.
     */
    String oid = "";
    String description = "";
    @JsonProperty("feature_set") FeatureSet featureSet = new FeatureSet();

    public LicenseDetails() {}

    /**
     * Arguments are stored as given and must be non-null, since equals and hashCode call methods
     * on every field.
     */
    public LicenseDetails(String oid,
                          String description,
                          FeatureSet featureSet) {
        this.oid = oid;
        this.description = description;
        this.featureSet = featureSet;
    }

    public String getOid() {
        return oid;
    }

    public String getDescription() {
        return description;
    }

    public FeatureSet getFeatureSet() {
        return featureSet;
    }

    /**
     * @param o object to compare
     * @return true if the object is the same
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LicenseDetails that = (LicenseDetails) o;

        if (!oid.equals(that.oid)) {
            return false;
        }
        if (!description.equals(that.description)) {
            return false;
        }
        // FeatureSet inherits HashMap equality, so maps with the same key-value pairs match
        // whatever their insertion order.
        if (!featureSet.equals(that.featureSet)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, folded with 31, so equal details always give equal hash
        // codes.
        int result = oid.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + featureSet.hashCode();
        return result;
    }
}
