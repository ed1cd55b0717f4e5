// Stand-in for the reCAPTCHA tasks client (type only).
package com.google.android.recaptcha

interface RecaptchaTasksClient
