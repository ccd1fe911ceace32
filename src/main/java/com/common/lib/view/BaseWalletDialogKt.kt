package com.common.lib.view
