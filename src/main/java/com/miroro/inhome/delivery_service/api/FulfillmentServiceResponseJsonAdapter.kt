package com.miroro.inhome.delivery_service.api
