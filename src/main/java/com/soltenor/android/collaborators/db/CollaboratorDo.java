/*
 * Room entity for one collaborator, keyed by email, converted from a network Collaborator through
 * a builder. with() copies the five fields into the builder and build() returns a fresh instance.
 * equals and hashCode use all five fields, so two rows for the same email compare equal only if
 * the names and flags also match.
 */
package com.soltenor.android.collaborators.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.soltenor.android.network.collaborators.Collaborator;

/**
 * One row per email across all prezis. Per-soltenor permissions are stored in
 * CollaboratorAssociation.
 */
@Entity(tableName = "Collaborator")
public class CollaboratorDo {

    /**
     * Primary key, so inserting another row with the same email conflicts with the existing one;
     * the DAO inserts with REPLACE.
     */
    @NonNull
    @ColumnInfo(name = "email")
    @PrimaryKey
    public String email = "";

    @ColumnInfo(name = "first_name")
    public String firstName;

    @ColumnInfo(name = "last_name")
    public String lastName;

    @ColumnInfo(name = "is_organization_member")
    public boolean isOrganizationMember;

    @ColumnInfo(name = "is_current_user")
    public boolean isCurrentUser;

    public static Builder builder() {
        return new Builder();
    }

    public static CollaboratorDo with(Collaborator collaborator) {
        return builder()
            .email(collaborator.getEmail())
            .firstName(collaborator.getFirstName())
            .lastName(collaborator.getLastName())
            .isOrganizationMember(collaborator.isOrganizationMember())
            .isCurrentUser(collaborator.isCurrentUser())
            .build();
    }

    /**
     * Names may be null and are compared null-safely, but email is dereferenced directly, so it
     * must be non-null on this instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollaboratorDo that = (CollaboratorDo) o;

        if (isOrganizationMember != that.isOrganizationMember) return false;
        if (isCurrentUser != that.isCurrentUser) return false;
        if (!email.equals(that.email)) return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        return lastName != null ? lastName.equals(that.lastName) : that.lastName == null;
    }

    /**
     * Folds the fields in equals order with multiplier 31, a null name adding 0 and each boolean 1
     * or 0. For example, two instances that differ only in isCurrentUser differ by exactly 1 in
     * the result.
     */
    @Override
    public int hashCode() {
        int result = email.hashCode();
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (isOrganizationMember ? 1 : 0);
        result = 31 * result + (isCurrentUser ? 1 : 0);
        return result;
    }

    public static class Builder {
        /**
         * Holds the values set so far; the setters mutate it and return the builder for chaining.
         */
        private CollaboratorDo internalInstance;

        public Builder() {
            internalInstance = new CollaboratorDo();
        }

        /**
         * Copies into a new instance so later setter calls on this builder do not change objects
         * already built.
         */
        public CollaboratorDo build() {
            CollaboratorDo newTypedInstance = new CollaboratorDo();
            newTypedInstance.email = this.internalInstance.email;
            newTypedInstance.firstName = this.internalInstance.firstName;
            newTypedInstance.lastName = this.internalInstance.lastName;
            newTypedInstance.isOrganizationMember = this.internalInstance.isOrganizationMember;
            newTypedInstance.isCurrentUser = this.internalInstance.isCurrentUser;
            return newTypedInstance;
        }

        public Builder email(String email) {
            this.internalInstance.email = email;
            return this;
        }

        public Builder firstName(String firstName) {
            this.internalInstance.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.internalInstance.lastName = lastName;
            return this;
        }

        public Builder isOrganizationMember(boolean isOrganizationMember) {
            this.internalInstance.isOrganizationMember = isOrganizationMember;
            return this;
        }

        public Builder isCurrentUser(boolean isCurrentUser) {
            this.internalInstance.isCurrentUser = isCurrentUser;
            return this;
        }
    }
}
