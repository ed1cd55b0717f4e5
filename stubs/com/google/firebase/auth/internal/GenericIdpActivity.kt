// Stand-in for Firebase Auth's identity-provider sign-in activity.
package com.google.firebase.auth.internal

import android.app.Activity

class GenericIdpActivity : Activity()
