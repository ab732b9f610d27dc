/*
 * Immutable value holding the nine properties of one options-list row: name and icon resource ids,
 * a numeric type, enabled, licensed, switch visibility and checked state, an optional
 * checked-change listener, and badge visibility. The constructor is private, so instances in this
 * file come only from the nested Builder's build(). build() checks that every property except the
 * listener was set before constructing. toBuilder() seeds a new Builder from an existing instance
 * so a copy can be changed and rebuilt. equals and hashCode cover the same nine properties, so
 * options that compare equal also hash alike.
 */
package com.soltenor.android.viewer.fragment.options;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class AutoValue_Option extends Option {

  private final int name;
  private final int icon;
  private final int type;
  private final boolean enabled;
  private final boolean licensed;
  private final boolean switchButtonVisible;
  private final boolean switchButtonChecked;
  /**
   * The only property allowed to stay null; build() never checks it, and equals and hashCode treat
   * null specially.
   */
  private final OnCheckedChangeListener checkedChangeListener;
  private final boolean badgeVisible;

  private AutoValue_Option(
      int name,
      int icon,
      int type,
      boolean enabled,
      boolean licensed,
      boolean switchButtonVisible,
      boolean switchButtonChecked,
      @Nullable OnCheckedChangeListener checkedChangeListener,
      boolean badgeVisible) {
    this.name = name;
    this.icon = icon;
    this.type = type;
    this.enabled = enabled;
    this.licensed = licensed;
    this.switchButtonVisible = switchButtonVisible;
    this.switchButtonChecked = switchButtonChecked;
    this.checkedChangeListener = checkedChangeListener;
    this.badgeVisible = badgeVisible;
  }

  @StringRes
  @Override
  public int getName() {
    return name;
  }

  @DrawableRes
  @Override
  public int getIcon() {
    return icon;
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean isLicensed() {
    return licensed;
  }

  @Override
  public boolean isSwitchButtonVisible() {
    return switchButtonVisible;
  }

  @Override
  public boolean isSwitchButtonChecked() {
    return switchButtonChecked;
  }

  @Nullable
  @Override
  public OnCheckedChangeListener getCheckedChangeListener() {
    return checkedChangeListener;
  }

  @Override
  public boolean isBadgeVisible() {
    return badgeVisible;
  }

  @Override
  public String toString() {
    // Lists every property, including the listener through its own toString, or "null" when it is
    // absent.
    return "Option{"
        + "name=" + name + ", "
        + "icon=" + icon + ", "
        + "type=" + type + ", "
        + "enabled=" + enabled + ", "
        + "licensed=" + licensed + ", "
        + "switchButtonVisible=" + switchButtonVisible + ", "
        + "switchButtonChecked=" + switchButtonChecked + ", "
        + "checkedChangeListener=" + checkedChangeListener + ", "
        + "badgeVisible=" + badgeVisible
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Option, not just this class, and reads the other side through its getters. The
    // listener is compared with equals, and a null listener matches only another null.
    if (o instanceof Option) {
      Option that = (Option) o;
      return (this.name == that.getName())
           && (this.icon == that.getIcon())
           && (this.type == that.getType())
           && (this.enabled == that.isEnabled())
           && (this.licensed == that.isLicensed())
           && (this.switchButtonVisible == that.isSwitchButtonVisible())
           && (this.switchButtonChecked == that.isSwitchButtonChecked())
           && ((this.checkedChangeListener == null) ? (that.getCheckedChangeListener() == null) : this.checkedChangeListener.equals(that.getCheckedChangeListener()))
           && (this.badgeVisible == that.isBadgeVisible());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by the prime 1000003, then XORs in each field in declaration order. For example,
    // with name 5 the first step gives 1000003 ^ 5 = 1000006. Booleans map to 1231 or 1237, the
    // same values Boolean.hashCode uses. Int overflow wraps silently, which is harmless for a
    // hash.
    int h = 1;
    h *= 1000003;
    h ^= this.name;
    h *= 1000003;
    h ^= this.icon;
    h *= 1000003;
    h ^= this.type;
    h *= 1000003;
    h ^= this.enabled ? 1231 : 1237;
    h *= 1000003;
    h ^= this.licensed ? 1231 : 1237;
    h *= 1000003;
    h ^= this.switchButtonVisible ? 1231 : 1237;
    h *= 1000003;
    h ^= this.switchButtonChecked ? 1231 : 1237;
    h *= 1000003;
    // A null listener contributes 0, which keeps hashCode consistent with the null case in equals.
    h ^= (checkedChangeListener == null) ? 0 : this.checkedChangeListener.hashCode();
    h *= 1000003;
    h ^= this.badgeVisible ? 1231 : 1237;
    return h;
  }

  @Override
  public Option.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * The fields are boxed so that null can mean "not set yet", which build() checks. Each setter
   * returns this so calls can be chained.
   */
  static final class Builder extends Option.Builder {
    private Integer name;
    private Integer icon;
    private Integer type;
    private Boolean enabled;
    private Boolean licensed;
    private Boolean switchButtonVisible;
    private Boolean switchButtonChecked;
    private OnCheckedChangeListener checkedChangeListener;
    private Boolean badgeVisible;
    Builder() {
    }
    /**
     * Copies every property, so calling build() on an unmodified copy passes validation and yields
     * an Option equal to source.
     */
    Builder(Option source) {
      this.name = source.getName();
      this.icon = source.getIcon();
      this.type = source.getType();
      this.enabled = source.isEnabled();
      this.licensed = source.isLicensed();
      this.switchButtonVisible = source.isSwitchButtonVisible();
      this.switchButtonChecked = source.isSwitchButtonChecked();
      this.checkedChangeListener = source.getCheckedChangeListener();
      this.badgeVisible = source.isBadgeVisible();
    }
    @Override
    public Option.Builder name(int name) {
      this.name = name;
      return this;
    }
    @Override
    public Option.Builder icon(int icon) {
      this.icon = icon;
      return this;
    }
    @Override
    public Option.Builder type(int type) {
      this.type = type;
      return this;
    }
    @Override
    public Option.Builder enabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public Option.Builder licensed(boolean licensed) {
      this.licensed = licensed;
      return this;
    }
    @Override
    public Option.Builder switchButtonVisible(boolean switchButtonVisible) {
      this.switchButtonVisible = switchButtonVisible;
      return this;
    }
    @Override
    public Option.Builder switchButtonChecked(boolean switchButtonChecked) {
      this.switchButtonChecked = switchButtonChecked;
      return this;
    }
    @Override
    public Option.Builder checkedChangeListener(@Nullable OnCheckedChangeListener checkedChangeListener) {
      this.checkedChangeListener = checkedChangeListener;
      return this;
    }
    @Override
    public Option.Builder badgeVisible(boolean badgeVisible) {
      this.badgeVisible = badgeVisible;
      return this;
    }
    @Override
    public Option build() {
      // Collects the name of every missing property before failing, so one exception reports all
      // of them. For example, if icon and type are unset, the message is "Missing required
      // properties: icon type".
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.icon == null) {
        missing += " icon";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.enabled == null) {
        missing += " enabled";
      }
      if (this.licensed == null) {
        missing += " licensed";
      }
      if (this.switchButtonVisible == null) {
        missing += " switchButtonVisible";
      }
      if (this.switchButtonChecked == null) {
        missing += " switchButtonChecked";
      }
      if (this.badgeVisible == null) {
        missing += " badgeVisible";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here cannot hit null, because every required field was checked above; the
      // listener is passed through as is.
      return new AutoValue_Option(
          this.name,
          this.icon,
          this.type,
          this.enabled,
          this.licensed,
          this.switchButtonVisible,
          this.switchButtonChecked,
          this.checkedChangeListener,
          this.badgeVisible);
    }
  }

}
