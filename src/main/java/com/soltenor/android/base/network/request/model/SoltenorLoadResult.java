/*
 * Immutable pair of an integer revision and a string, where the string must be non-null when
 * constructed. Equality and hash code use both values.
 */
package com.soltenor.android.base.network.request.model;

/**
 * Contains the xml and revision for a soltenor.
 */
public class SoltenorLoadResult {
    private final int revision;
    private final String content;

    public SoltenorLoadResult(int revision, String content) {
        if (content == null) {
            throw new IllegalArgumentException("Soltenor's xml content cannot be null!");
        }

        this.revision = revision;
        this.content = content;
    }

    public int getRevision() {
        return revision;
    }

    public String getSoltenorContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SoltenorLoadResult that = (SoltenorLoadResult) o;

        if (revision != that.revision) {
            return false;
        }
        // Revisions already match here, so the result rests on string equality; (3, "<a/>") equals
        // (3, "<a/>") but not (4, "<a/>").
        return !(content != null ? !content.equals(that.content) : that.content != null);

    }

    @Override
    public int hashCode() {
        // Starts from the revision and adds 31 times it plus the content hash, matching the two
        // fields equals compares.
        int result = revision;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }
}
