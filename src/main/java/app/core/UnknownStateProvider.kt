package app.core

import app.di.LockModel

object UnknownStateProvider : SerialNameEnumSerializer<LockModel>(LockModel::class, LockModel.UNKNOWN)
