/*
 * Two-way flag for message options: the user's own message or someone else's.
 */
package app.comments;

/**
 * Whose message a message-options dialog was opened for.
 */
public enum MessageOwner {
    SELF,
    OTHER
}
