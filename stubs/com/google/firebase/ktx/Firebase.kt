// Stand-in for firebase-common-ktx: the Firebase object that the ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
