/*
 * Immutable value pairing an int revision with a content string, with field-based equality,
 * hashing and a readable toString. The constructor rejects a null content, so equals and hashCode
 * can call methods on it without their own null checks.
 */
package com.soltenor.android.network.preziopen.xml;

final class AutoValue_SoltenorXmlResponse extends SoltenorXmlResponse {

  private final int revision;
  private final String content;

  AutoValue_SoltenorXmlResponse(
      int revision,
      String content) {
    this.revision = revision;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
  }

  @Override
  public int getRevision() {
    return revision;
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public String toString() {
    return "SoltenorXmlResponse{"
        + "revision=" + revision + ", "
        + "content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality is checked against any SoltenorXmlResponse through its getters, not only against this
    // class.
    if (o instanceof SoltenorXmlResponse) {
      SoltenorXmlResponse that = (SoltenorXmlResponse) o;
      return (this.revision == that.getRevision())
          && (this.content.equals(that.getContent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying the running value by 1000003 and then XORing in the
    // field's hash, so the field order matters to the result.
    h *= 1000003;
    h ^= this.revision;
    h *= 1000003;
    h ^= this.content.hashCode();
    return h;
  }

}
