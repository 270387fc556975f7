package jp.rallelix.pawoo.event

//トゥートする場合のイベント
class SendTootEvent
