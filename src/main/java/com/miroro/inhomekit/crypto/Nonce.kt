package com.miroro.inhomekit.crypto
