# Channel config, debug form: plain properties, read when the key is "debug".
# A release build ships this file AES-encrypted and Base64-encoded instead.
market.channel.name=gp
plugin.classes=com.talveto.component.plugin.google.GooglePlugin
stats.talkingdata.appid=YOUR_TALKINGDATA_APP_ID
