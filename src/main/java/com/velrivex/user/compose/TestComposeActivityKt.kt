/*
 * Sample composables: Greeting renders "Hello <name>!", and GreetingPreview wraps it in
 * MyApplicationTheme for the IDE preview pane.
 */
@file:JvmName("TestComposeActivityKt")

package com.velrivex.user.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.example.myapplication.ui.theme.MyApplicationTheme

@Composable
fun Greeting(name: String,modifier: Modifier=Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    MyApplicationTheme {
        Greeting("Android")
    }
}
