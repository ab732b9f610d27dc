/*
 * Immutable set of parameters for opening a viewer: an oid, an XML path, an optional logo type and
 * a map of string extras. The Builder fills the extras under the two key constants. The Builder
 * copies its map into each built instance, and getExtras returns a fresh copy, so neither later
 * builder calls nor edits by a caller change a built instance. equals and hashCode cover all four
 * fields, and both treat a null logo type as a value in its own right.
 */
package com.soltenor.android.canvas.model;

import com.soltenor.android.viewer.LogoType;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters for opening a soltenor. Equality covers oid, xmlPath, logoType and extras.
 */
public class ViewerOpenParams {
    /**
     * Keys under which the Builder stores values in extras.
     */
    public static final String SERVICE_TOKEN_URL = "meeting_service_token_url";
    public static final String XML_REVISION = "soltenor_xml_revision";

    public static Builder builder(String oid, String xmlPath) {
        return new Builder(oid, xmlPath);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewerOpenParams that = (ViewerOpenParams) o;

        // oid and xmlPath must be non-null, or equals and hashCode throw NullPointerException.
        if (!oid.equals(that.oid)) return false;
        if (!xmlPath.equals(that.xmlPath)) return false;
        if (logoType != null ? !logoType.equals(that.logoType) : that.logoType != null) return false;
        return extras.equals(that.extras);
    }

    /**
     * Returns a new HashMap on each call, so changes made by the caller do not reach this object.
     */
    public HashMap<String, String> getExtras() {
        return new HashMap<>(extras);
    }

    public LogoType getLogoType() {
        return logoType;
    }

    public String getOid() {
        return oid;
    }

    public String getXmlPath() {
        return xmlPath;
    }

    @Override
    public int hashCode() {
        int result = oid.hashCode();
        // Standard 31-multiplier hash that combines the same fields that equals compares.
        result = 31 * result + xmlPath.hashCode();
        result = 31 * result + extras.hashCode();
        result = 31 * result + (logoType != null ? logoType.hashCode() : 0);
        return result;
    }

    private final String oid;
    private final String xmlPath;
    private final Map<String, String> extras;
    private final LogoType logoType;

    /**
     * Private, so instances come only from the Builder.
     */
    private ViewerOpenParams(String oid, String xmlPath, LogoType logoType, Map<String, String> extras) {
        this.oid = oid;
        this.xmlPath = xmlPath;
        this.logoType = logoType;
        this.extras = extras;
    }

    public static class Builder {
        private String oid;
        private String xmlPath;
        private Map<String, String> extras;
        private LogoType logoType;

        public Builder(String oid, String xmlPath) {
            this.oid = oid;
            this.xmlPath = xmlPath;
            this.extras = new HashMap<>();
        }

        public ViewerOpenParams build() {
            // Copies extras, so using the builder again after build leaves earlier instances
            // unchanged.
            return new ViewerOpenParams(oid, xmlPath, logoType, new HashMap<>(extras));
        }

        public Builder logoType(LogoType logoType) {
            this.logoType = logoType;
            return this;
        }

        public Builder serviceTokenUrl(String url) {
            // Calling it a second time replaces the earlier URL.
            extras.put(SERVICE_TOKEN_URL, url);
            return this;
        }

        public Builder xmlRevision(int xmlRevision) {
            // Stored as text; for example, xmlRevision(7) puts "7" under XML_REVISION.
            extras.put(XML_REVISION, String.valueOf(xmlRevision));
            return this;
        }
    }
}
