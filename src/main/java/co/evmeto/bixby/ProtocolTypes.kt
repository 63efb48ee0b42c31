package co.evmeto.bixby

// The protocol's enums, which the tree holds in app.di under other names (same constants, same
// order, since frames carry their ordinals).
typealias SigningType = app.di.SignatureType
typealias UserKeyExchangeMessageID = app.di.Mode2
typealias ProtocolVersion = app.di.ProtocolRevision
typealias MessageType = app.di.KeyType
typealias ReturnCode = app.di.StatusCode

// The GetNonce answer's payload: the nonce bytes (`CommonUtils.parseFixedLengthBytes`).
typealias GetNonceResponsePayload = app.core.BytesHolder
