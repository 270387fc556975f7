package jp.rallelix.pawoo.event

//スクロールTo Topを要求するイベント
class ScrollToTopEvent
