/*
 * Bare Compose-capable activity: onCreate only calls the superclass and sets no content.
 */
package com.velrivex.user.compose

import android.os.Bundle

import androidx.activity.ComponentActivity

class TestComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
