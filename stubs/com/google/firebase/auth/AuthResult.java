// Stand-in for Firebase Auth AuthResult: the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
