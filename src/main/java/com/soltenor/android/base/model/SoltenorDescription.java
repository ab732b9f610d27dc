package com.soltenor.android.base.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.soltenor.android.base.storage.AppStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SoltenorDescription {

	private static final Logger LOG = LoggerFactory.getLogger(SoltenorDescription.class);

	/**
	 * Four-digit year, month and day, a literal T, then hours, minutes and seconds, with no zone,
	 * so text is read in SimpleDateFormat's default time zone.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * Starts as an empty Owner, so the owner name and id accessors work before any JSON has filled
	 * it; its id defaults to 0.
	 */
	private Owner owner = new Owner();
	private String description;
	@JsonProperty("id")
	private String oid;
	@JsonProperty("thumb_url")
	private String thumbnailUrl;
	private String title;
	@JsonProperty("public")
	private boolean isPublic;
	@JsonProperty("modified_at")
	private String modifiedAt;
	@JsonProperty("showcase_prohibited")
	private boolean isShowcaseProhibited;
	private int copyright;
	@JsonProperty("current_version")
	private int currentVersion;
	@JsonProperty("schema_version")
	private int schemaVersion;
	/**
	 * Created empty by the constructors unless one is passed in, so the token accessors below read
	 * through it.
	 */
	@JsonProperty("storage_read_token")
	private ServiceToken token;
	private int edit;

	private boolean isFailBackDescription;

	public enum Privacy {
		PUBLIC,
		HIDDEN,
		PRIVATE,
		REUSABLE
	}

	public enum SoltenorOwnership {
		OWN,
		SHARED,
		NONE;

		public static String getKey() {
			return "soltenor_ownership";
		}
	}

	public SoltenorDescription () {
		token = new ServiceToken();
	}

	public SoltenorDescription (String oid) {
		this();
		this.oid = oid;
	}

	public SoltenorDescription (String oid, ServiceToken token) {
		this();
		this.oid = oid;
		this.token = token;
	}

  /**
   * Fills every field from flat values. The boxed flags and counts are unboxed into primitive
   * fields, so each must be non-null. The token parts go into a fresh ServiceToken.
   */
  public SoltenorDescription(
      String ownerName, String description, String oid, String thumbnailUrl, String title, String modifiedAt,
      Boolean isPublic, Boolean isShowcaseProhibited, Integer copyright, Integer edit, Integer currentVersion, Integer schemaVersion,
      String tokenHeader, String tokenUrl, String tokenMethod, Boolean failBackDescription) {
    this.owner.setPublicDisplayName(ownerName);
    this.description = description;
    this.oid = oid;
    this.thumbnailUrl = thumbnailUrl;
    this.title = title;
    this.modifiedAt = modifiedAt;
    this.isPublic = isPublic;
    this.isShowcaseProhibited = isShowcaseProhibited;
    this.copyright = copyright;
    this.edit = edit;
    this.currentVersion = currentVersion;
    this.schemaVersion = schemaVersion;
    this.isFailBackDescription = failBackDescription;
    this.token = new ServiceToken();
    token.setHeader(tokenHeader);
    token.setUrl(tokenUrl);
    token.setMethod(tokenMethod);
  }

	public void setToken(ServiceToken token) {
		this.token = token;
	}

	public int getCopyright() {
		return copyright;
	}

	public String getDescription() {
		return description;
	}

	public String getOid() {
		return oid;
	}

	public String getModifiedAt() {
		return modifiedAt;
	}

	/**
	 * Always parses with DATE_FORMAT, whereas the two methods below use getDateFormat(), which a
	 * subclass may override; a null or unparsable modified_at gives null.
	 */
	public Date getModifiedAtDate() {
		try {
			if (modifiedAt != null) {
				SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
				Date modifiedAtDate = format.parse(modifiedAt);
				return modifiedAtDate;
			}
		} catch (ParseException e) {
			LOG.error("Could not parse modified_at [{}] with date format: [{}]!", modifiedAt, DATE_FORMAT);
			LOG.error("Exception is: {}", e);
		}
		return null;
	}

	public String getModifiedAtFormattedAs(String newFormat) {
		try {
			if (modifiedAt != null) {
				// Parses with the current format and re-renders the result; with the default
				// format and newFormat dd/MM, a value for the 4th of March becomes 04/03.
				SimpleDateFormat format = new SimpleDateFormat(getDateFormat());
				Date modifiedAtDate = format.parse(modifiedAt);

				SimpleDateFormat newFormatter = new SimpleDateFormat(newFormat);
				return newFormatter.format(modifiedAtDate);
			}
		} catch (ParseException e) {
			LOG.error("Could not parse modified_at [{}] with date format: [{}]!", modifiedAt, getDateFormat());
			LOG.error("Exception is: {}", e);
		}
		return null;
	}

	protected String getDateFormat() {
		return DATE_FORMAT;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public boolean isShowcaseProhibited() {
		return isShowcaseProhibited;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getTitle() {
		return title;
	}

	public Owner getOwner() {
		return owner;
	}

	public ServiceToken getToken() {
		return this.token;
	}

	public int getEdit() {
		return edit;
	}

	public int getCurrentVersion() {
		return currentVersion;
	}

	public int getSchemaVersion() {
		return schemaVersion;
	}

	public String getOwnerName() {
		return this.getOwner().getPublicDisplayName();
	}
	
	public void setOwnerName(String ownerName) {
		this.getOwner().setPublicDisplayName(ownerName);
	}
	
	public String getOwnerId() {
		// An owner with no id set yields "0".
		return String.valueOf(owner.getId());
	}
	
    public String getTokenHeader() {
    	return this.token.getHeader();
    }
	
	public String getTokenUrl() {
		return this.token.getUrl();
	}
	
	public String getTokenMethod() {
		return this.token.getMethod();
	}
	
	/**
	 * Returns milliseconds since the epoch for the parsed modified_at, or 0 when it is null or
	 * cannot be parsed.
	 */
	public Long getModifiedAtAsTimestamp() {
		try {
			if (modifiedAt != null) {
				SimpleDateFormat format = new SimpleDateFormat(getDateFormat());
				Date modifiedAt = format.parse(this.modifiedAt);
				return modifiedAt.getTime();
			}
		} catch (ParseException e) {
			LOG.error("Could not parse modified_at [{}] for timestamp with date format: [{}]!", modifiedAt, getDateFormat());
			LOG.error("Exception is: {}", e);
		}
		return 0l;
	}

	public Privacy getPrivacy() {
		return isPublic
			? (copyright == 0
				? (isShowcaseProhibited
					? Privacy.HIDDEN
					: Privacy.PUBLIC)
				: Privacy.REUSABLE)
			: Privacy.PRIVATE;
	}

	public void setPrivacy(Privacy privacy){
		switch(privacy) {
			case PRIVATE:
				this.isPublic = false;
				break;
			case HIDDEN:
				this.isPublic = true;
				this.copyright = 0;
				this.isShowcaseProhibited = true;
				break;
			case PUBLIC:
				this.isPublic = true;
				this.copyright = 0;
				this.isShowcaseProhibited = false;
				break;
			case REUSABLE:
				this.isPublic = true;
				this.copyright = 1;
				break;
		}
	}
	
	public SoltenorOwnership getSoltenorOwnership(String userId) {
		if (userId == null) {
			return SoltenorOwnership.NONE;
		}

		// Compares the id as decimal text, so owner id 42 matches "42" but not "042".
		return String.valueOf(getOwner().getId()).equals(userId)
				? SoltenorOwnership.OWN
				: SoltenorOwnership.SHARED;
		
	}
	
	public void setOwnerId(String ownerId) {
		// Integer.valueOf throws NumberFormatException for null or non-numeric text.
		getOwner().setId(Integer.valueOf(ownerId));
	}

	/*
	 * Public helpers
	 */
	
	public boolean isSynced(SoltenorDescription newDescription, String soltenorId) {
		// Synced only if the soltenor XML is stored locally and both descriptions have the same
		// current version.
		return AppStorage.isSoltenorXmlExists(soltenorId) && this.getCurrentVersion() == newDescription.getCurrentVersion();
	}

	/**
	 * Any nonzero edit value grants edit rights.
	 */
	public boolean hasEditRigths() {
		return edit != 0;
	}

	/**
	 * The description is a failback description (created because of an error)
	 *
	 * @return true if the description is a failback description
	 */
	public boolean isFailBackDescription() {
		return isFailBackDescription;
	}

	public void setIsFailBackDescription(boolean isFailBackDescription) {
		this.isFailBackDescription = isFailBackDescription;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SoltenorDescription that = (SoltenorDescription) o;

		if (copyright != that.copyright) return false;
		if (isPublic != that.isPublic) return false;
		if (isShowcaseProhibited != that.isShowcaseProhibited) return false;
		if (description != null ? !description.equals(that.description) : that.description != null) return false;
		if (modifiedAt != null ? !modifiedAt.equals(that.modifiedAt) : that.modifiedAt != null) return false;
		if (oid != null ? !oid.equals(that.oid) : that.oid != null) return false;
		// The owner display name and the token parts are compared only when this side's value is
		// non-null, so a null there matches anything; the owner id is not compared.
		if (owner != null
				&& that.owner != null
				&& owner.getPublicDisplayName() != null
				&& !owner.getPublicDisplayName().equals(that.owner.getPublicDisplayName())) return false;
		if (token != null
				&& that.token != null
				&& ((token.getHeader() != null
				&& !token.getHeader().equals(that.token.getHeader()))
				|| (token.getUrl() != null
				&& !token.getUrl().equals(that.token.getUrl()))
				|| (token.getMethod() != null
				&& !token.getMethod().equals(that.token.getMethod())))) return false;
		if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (edit != that.edit) return false;
		if (currentVersion != that.currentVersion) return false;
		if (schemaVersion != that.schemaVersion) return false;
		if (isFailBackDescription != that.isFailBackDescription) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines only fields that equals compares strictly, so equal descriptions always hash
		// alike.
		int result = description != null ? description.hashCode() : 0;
		result = 31 * result + (oid != null ? oid.hashCode() : 0);
		result = 31 * result + (modifiedAt != null ? modifiedAt.hashCode() : 0);
		result = 31 * result + (isPublic ? 1 : 0);
		result = 31 * result + (isShowcaseProhibited ? 1 : 0);
		result = 31 * result + copyright;
		result = 31 * result + schemaVersion;
		result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + edit;
		result = 31 * result + currentVersion;
		result = 31 * result + (isFailBackDescription ? 1 : 0);

		return result;
	}
}
