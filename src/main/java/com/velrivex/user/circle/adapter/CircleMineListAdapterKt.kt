package com.velrivex.user.circle.adapter
