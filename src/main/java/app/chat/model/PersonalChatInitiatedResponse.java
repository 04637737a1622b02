/*
 * Holds the result of starting a personal chat: two generated personal chat ids and a thumbnail,
 * with getters and value-based toString, hashCode and equals. Nothing here checks for null, so any
 * of the three fields may be null.
 */
package app.chat.model;

public final class PersonalChatInitiatedResponse {
    public String generatedPersonalChatIdForMine, generatedPersonalChatIdForOtherPerson, thumbOfThePerson;

    public String getGeneratedPersonalChatIdForMine() {
        return generatedPersonalChatIdForMine;
    }

    public String getGeneratedPersonalChatIdForOtherPerson() {
        return generatedPersonalChatIdForOtherPerson;
    }

    public String getThumbOfThePerson() {
        return thumbOfThePerson;
    }

    public String toString() {
        // The labels spell ID in capitals, unlike the field names.
        StringBuilder sb = new StringBuilder("PersonalChatInitiatedResponse(generatedPersonalChatIDForMine=");
        sb.append(this.generatedPersonalChatIdForMine);
        sb.append(", generatedPersonalChatIDForOtherPerson=");
        sb.append(this.generatedPersonalChatIdForOtherPerson);
        sb.append(", thumbOfThePerson=");
        sb.append(this.thumbOfThePerson);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Computes h = (mine*31 + other)*31 + thumb, with null as 0; e.g. ids "a" (97) and "b" (98)
     * with a null thumb give (97*31+98)*31 = 96255.
     */
    public int hashCode() {
        String value = this.generatedPersonalChatIdForMine;
        int hashCode = (value != null ? value.hashCode() : 0) * 31;
        value = this.generatedPersonalChatIdForOtherPerson;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.thumbOfThePerson;
        return hashCode + (value != null ? value.hashCode() : 0);
    }

    /**
     * Null-safe field-by-field comparison; since the fields are public and mutable, changing one
     * after the object is used as a set member or map key breaks lookup.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PersonalChatInitiatedResponse) {
                PersonalChatInitiatedResponse personalChatInitiatedResponse = (PersonalChatInitiatedResponse) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.generatedPersonalChatIdForMine, personalChatInitiatedResponse.generatedPersonalChatIdForMine) && kotlin.jvm.internal.Intrinsics.areEqual(this.generatedPersonalChatIdForOtherPerson, personalChatInitiatedResponse.generatedPersonalChatIdForOtherPerson) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbOfThePerson, personalChatInitiatedResponse.thumbOfThePerson)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public PersonalChatInitiatedResponse(String generatedPersonalChatIdForMine, String generatedPersonalChatIdForOtherPerson, String thumbOfThePerson) {
        this.generatedPersonalChatIdForMine = generatedPersonalChatIdForMine;
        this.generatedPersonalChatIdForOtherPerson = generatedPersonalChatIdForOtherPerson;
        this.thumbOfThePerson = thumbOfThePerson;
    }

    public PersonalChatInitiatedResponse() {
        // All three fields start null.
        this(null, null, null);
    }
}
