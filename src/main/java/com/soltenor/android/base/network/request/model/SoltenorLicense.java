/*
 * User license record bound by Jackson: user id, first and last name, email, type, an SSL flag and
 * nested LicenseDetails under "license_data", with unknown keys ignored. Two shared constants give
 * fixed identities for a guest and a measurement run. Every field starts non-null, so a fresh or
 * partly filled object still works in equals and hashCode. Both methods cover all seven fields.
 */
package com.soltenor.android.base.network.request.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SoltenorLicense {
    /**
     * Fixed identities with ids "-1" and "-2"; the four-argument constructor leaves their type
     * empty, SSL on and license details empty.
     */
    public static final SoltenorLicense GUEST =
            new SoltenorLicense("-1", "guest", "", "guest@nosuchemailprovider.com");

    public static final SoltenorLicense MEASUREMENT =
            new SoltenorLicense("-2", "MeasurementTest", "", "measurement@nosuchemailprovider.com");

    /**
     * Only user_id, use_ssl and license_data are renamed; the other fields bind by name through
     * their public getters and setters.
     */
    @JsonProperty("user_id")
    private String userId = "";
    private String firstname = "";
    private String lastname = "";
    private String email = "";
    private String type = "";
    /**
     * Defaults to true when the JSON has no use_ssl key. Being a boxed Boolean, it must stay
     * non-null for equals and hashCode.
     */
    @JsonProperty("use_ssl") private Boolean useSSL = true;
    @JsonProperty("license_data") private LicenseDetails licenseDetails = new LicenseDetails();

    public SoltenorLicense() {}

    /**
     * Fields not taken here keep their defaults: type "", useSSL true and an empty LicenseDetails.
     */
    public SoltenorLicense(String userId, String firstname, String lastname, String email) {
        this.userId = userId;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
    }

    public Boolean getUseSSL() {
        return useSSL;
    }

    public String getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getUserId() {
        return userId;
    }

    public LicenseDetails getLicenseDetails() {
        return licenseDetails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseSSL(Boolean useSSL) {
        this.useSSL = useSSL;
    }

    public void setLicenseDetails(LicenseDetails licenseDetails) {
        this.licenseDetails = licenseDetails;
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

        SoltenorLicense that = (SoltenorLicense) o;

        // Each field is compared in turn and the first mismatch returns false; every field must be
        // non-null, because its own equals is called.
        if (!userId.equals(that.userId)) {
            return false;
        }
        if (!firstname.equals(that.firstname)) {
            return false;
        }
        if (!lastname.equals(that.lastname)) {
            return false;
        }
        if (!email.equals(that.email)) {
            return false;
        }
        if (!type.equals(that.type)) {
            return false;
        }
        if (!useSSL.equals(that.useSSL)) {
            return false;
        }
        // Delegates to LicenseDetails.equals, which compares oid, description and the feature map.
        if (!licenseDetails.equals(that.licenseDetails)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields in the same order as equals with multiplier 31, so equal
        // licenses always hash equally.
        int result = userId.hashCode();
        result = 31 * result + firstname.hashCode();
        result = 31 * result + lastname.hashCode();
        result = 31 * result + email.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + useSSL.hashCode();
        result = 31 * result + licenseDetails.hashCode();
        return result;
    }
}
