// Stand-in for Firebase Auth's reCAPTCHA activity.
package com.google.firebase.auth.internal

import android.app.Activity

class RecaptchaActivity : Activity()
