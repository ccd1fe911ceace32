package com.common.lib.utils
