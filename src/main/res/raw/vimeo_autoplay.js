var player = document.getElementById("player"); if (player) player.focus();
